/*
 * A FrameLayout that shows a feed of message cards in one of four states, with each call to bind,
 * showLoading or onError choosing which of the loading cards, the empty item and the list are
 * visible. Swiping a card left removes it from the shown list at once and asks FeedDataProvider to
 * dismiss it in a coroutine on the main thread. List updates from the adapter schedule a check
 * that tells each fully visible card when its on-screen visibility has changed. The list's layout
 * manager, adapter, swipe helper and spacing are set up on attach, and the adapter is removed and
 * pending coroutines are cancelled on detach.
 */
package co.selrania.base.messagefeed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import co.selrania.base.R
import co.selrania.base.core.view.VerticalSpaceItemDecoration
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.databinding.MessagefeedViewBinding
import co.selrania.base.domain.dataproviders.FeedDataProvider
import co.selrania.base.model.Text
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.component.listitem.ListItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent, CoroutineScope {

    /**
     * Error matches none of the visibility checks in updateUI, so it hides the loading cards, the
     * empty view and the list together.
     */
    private sealed class State {
        object Loading : State()
        object Empty : State()
        data class Success(val messages: List<FeedMessage>) : State()
        object Error : State()
    }

    private val binding = MessagefeedViewBinding.inflate(LayoutInflater.from(context), this)

    private val feedDataProvider: FeedDataProvider by inject()

    /**
     * Detach cancels only the children of this Job and not the Job itself, so launch still works
     * after the view is attached again.
     */
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.Main

    init {
        // This block runs before adapter is initialized, which works because the Loading path in
        // updateUI never reads adapter.
        if (isInEditMode) {
            showLoading()
        }
    }

    private val adapter = MessageFeedAdapter().apply {
        // Re-check card visibility once the list has settled after an update
        onListChangedListener = { _, _ ->
            binding.list.postDelayed({ updateMessageVisibility() }, 500)
        }
    }

    /**
     * The drag directions are 0 and the swipe direction is LEFT, so cards can only be swiped left
     * and never dragged.
     */
    private val feedSwipeCallback = object : ItemTouchHelper.SimpleCallback(
        0, ItemTouchHelper.LEFT
    ) {

        private val background =
            ContextCompat.getDrawable(context, R.drawable.bg_message_card_swipe)!!
        private val icon = ContextCompat.getDrawable(context, R.drawable.ico_32_hide)!!

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {

            val view = viewHolder.itemView as? MessageCardView
            // A card that reports it is not dismissable gets no movement flags and cannot be
            // swiped; any other holder keeps the left swipe.
            return if (view?.isDismissable == false) {
                0
            } else {
                super.getMovementFlags(recyclerView, viewHolder)
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return false
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // The background is drawn only during a leftward swipe. It starts 8dp to the right of
            // the card's moved right edge and ends at the card's right margin. For example, with
            // right 1000, dX -200 and 8dp as 24px, left is 824.
            if (dX < 0) {
                val itemView = viewHolder.itemView
                val view = viewHolder.itemView as? MessageCardView
                view?.cancelSlideHintAnimation()

                val offset = ScreenUtils.dp2px(context, 8f)
                val left = itemView.right + dX.toInt() + offset.toInt()
                val right = itemView.right + (itemView.layoutParams.let {
                    it as? ViewGroup.MarginLayoutParams
                }?.rightMargin ?: 0)
                background.setBounds(left, itemView.top, right, itemView.bottom)
                background.draw(c)

                // The icon sits 24dp above the background's bottom edge. Its left edge is kept at
                // least 36dp inside the background, so it moves with the revealed area until the
                // swipe is wide enough. After that it stays 36dp from the card's right edge.
                val iconMargin = ScreenUtils.dp2px(context, 36f).toInt()
                val iconBottom =
                    background.bounds.bottom - ScreenUtils.dp2px(context, 24f).toInt()
                val iconTop = iconBottom - icon.intrinsicHeight
                val iconLeft = max(
                    itemView.right - icon.intrinsicWidth - iconMargin,
                    background.bounds.left + iconMargin
                )
                val iconRight = iconLeft + icon.intrinsicWidth
                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                icon.draw(c)
            }
            // The super call still applies the swipe translation to the card, so the background
            // and icon are drawn behind the moving card.
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The message is removed from the list first, and only then is the card told it was
            // dismissed.
            onMessageSwipeLeft(viewHolder.bindingAdapterPosition)
            val view = viewHolder.itemView as? MessageCardView
            view?.onDismissed()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout manager and adapter are set on every attach because detach sets the adapter
        // to null. The decoration count check stops a second touch helper and a second spacing
        // decoration from being added on reattach.
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@MessageFeedView.adapter
            if (itemDecorationCount == 0) {
                ItemTouchHelper(feedSwipeCallback).attachToRecyclerView(binding.list)
                addItemDecoration(
                    VerticalSpaceItemDecoration(
                        resources.getDimension(R.dimen.grid_16).toInt()
                    )
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineContext.cancelChildren()
        binding.list.adapter = null
    }

    fun bind(messages: List<FeedMessage>) {
        // An empty list shows the empty item rather than an empty list, so removing the last
        // message switches to the Empty state.
        if (messages.isEmpty()) {
            updateUI(State.Empty)
        } else {
            updateUI(State.Success(messages))
        }
    }

    fun showLoading() {
        updateUI(State.Loading)
    }

    fun onError() {
        updateUI(State.Error)
    }

    private fun updateUI(state: State) {
        binding.loadingCardTop.isVisible = state == State.Loading
        binding.loadingCardBottom.isVisible = state == State.Loading

        binding.emptyView.isVisible = state == State.Empty
        if (state is State.Empty) {
            binding.emptyView.bind(
                ListItemModel(
                    Text.fromStringRes(R.string.feed_message_empty_title),
                    Text.fromStringRes(R.string.feed_message_empty_body)
                )
            )
        }

        binding.list.isVisible = state is State.Success
        // Messages are kept by the adapter, which the list shows between attach and detach.
        if (state is State.Success) {
            adapter.submitList(state.messages)
        }
    }

    private fun onMessageSwipeLeft(index: Int) {
        val adapter = adapter
        // A negative position, such as RecyclerView.NO_POSITION (-1), returns without changing
        // anything.
        if (index < 0 || index > adapter.itemCount) {
            return
        }

        // The list is captured before launching, so the coroutine reads the id from the list as it
        // was at the swipe. The request is cancelled if the view detaches before it runs.
        val list = adapter.currentList
        launch {
            val messageId = list[index].id
            feedDataProvider.dismissMessage(messageId)
        }

        // The view rebinds a copy without the swiped item instead of waiting for the provider, so
        // the card disappears at once.
        val resultList = list.toMutableList()
        resultList.removeAt(index)
        bind(resultList)
    }

    /**
     * This is false once detached, because the adapter is null then, and also while the list has
     * no items.
     */
    fun isShowingMessages() = binding.list.adapter?.let { it.itemCount > 0 } ?: false

    // Notifies the fully visible cards whose on-screen visibility changed
    fun updateMessageVisibility() {
        val manager = binding.list.layoutManager as? LinearLayoutManager ?: return

        val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) {
            return
        }
        val lastVisible = manager.findLastCompletelyVisibleItemPosition()
        if (lastVisible == RecyclerView.NO_POSITION) {
            return
        }

        // The loop stops at the first position that has no bound MessageCardView holder, so later
        // cards in the range are not checked in that pass.
        for (actual in (firstVisible..lastVisible)) {
            val vh = binding.list.findViewHolderForAdapterPosition(actual)
            val view = (vh as? MessageFeedAdapter.ViewHolder)?.itemView as? MessageCardView
            if (view == null) {
                return
            }

            val isVisible = view.checkVisibilityOnScreen()
            // A card is notified only when the result differs from its own isVisibleOnScreen, so
            // repeated checks do not fire again.
            if (isVisible != view.isVisibleOnScreen) {
                view.onVisibilityChange(isVisible)
            }
        }
    }
}

/**
 * The view counts as visible only when it is shown, its global visible rect overlaps the screen,
 * and the overlap is as tall as the whole view. For example, a 300px card with 250px on screen
 * returns false. The intersect call shrinks rect in place before its height is read.
 */
private fun MessageCardView.checkVisibilityOnScreen(): Boolean {
    val screenHeight = ScreenUtils.getHeightPx(context)
    val screenWidth = ScreenUtils.getWidthPx(context)
    val screenRect = Rect(0, 0, screenWidth, screenHeight)

    val rect = Rect()
    getGlobalVisibleRect(rect)

    return isShown && rect.intersect(screenRect) && rect.height() >= height
}
