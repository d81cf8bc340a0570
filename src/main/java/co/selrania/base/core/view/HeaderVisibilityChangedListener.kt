package co.selrania.base.core.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.topup.overview.TopUpHeaderModel
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.topbar.isHeader
import kotlin.reflect.KClass

/**
 * A RecyclerView.OnScrollListener that tracks the visibility of a header element at a specified position.
 *
 * @property headerPosition The position of the header element in the RecyclerView list (default: 0)
 * @property onHeaderVisibilityChanged Callback invoked when header visibility changes
 */
class HeaderVisibilityChangedListener(
    private val headerPosition: Int = 0,
    private val onHeaderVisibilityChanged: (visible: Boolean, modelType: KClass<out IComponentModel>) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Starts true, so the first callback can only report the header as hidden.
     */
    private var isHeaderVisible: Boolean = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        updateHeaderVisibility(recyclerView)
    }

    /**
     * Can be called directly to re-check without a scroll event; the callback fires only when the
     * state flips.
     */
    fun updateHeaderVisibility(recyclerView: RecyclerView) {
        // Throws IllegalStateException unless a LinearLayoutManager and a MyBaseAdapter are
        // attached.
        check(recyclerView.layoutManager is LinearLayoutManager)

        // Use the RecyclerView's layoutManager to query for the first visible child and update the
        // visibility of the header.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        check(recyclerView.adapter is MyBaseAdapter)
        val currentList = (recyclerView.adapter as MyBaseAdapter).currentList
        // An empty list, or a header position past its end, leaves the state unchanged and fires
        // nothing.
        val headerModel = currentList.getOrNull(headerPosition) ?: return
        if (headerModel.isHeader() || headerModel is TopUpHeaderModel) {
            // The header counts as visible while it is the first visible item.
            if (layoutManager.findFirstVisibleItemPosition() == headerPosition) {
                if (!isHeaderVisible) {
                    isHeaderVisible = true
                    onHeaderVisibilityChanged(true, headerModel::class)
                }
            } else if (isHeaderVisible) {
                // Otherwise the header has scrolled out of view.
                isHeaderVisible = false
                onHeaderVisibilityChanged(false, headerModel::class)
            }
        } else {
            // The item at the header position is not a header, so report it as hidden
            if (isHeaderVisible) {
                isHeaderVisible = false
                // The reported class is that of the non-header item at the position.
                onHeaderVisibilityChanged(false, headerModel::class)
            }
        }
    }
}
