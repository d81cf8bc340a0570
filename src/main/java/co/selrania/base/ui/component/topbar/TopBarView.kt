/*
 * Renders a TopBarModel's title and navigation icon in an app bar. When the showTitleOnScroll
 * attribute is set, the title stays hidden until the page header has scrolled out of view. The
 * flag is read once at construction. After that, a post from onAttachedToWindow sets the first
 * state, and TopBarBehavior rechecks on each nested scroll. Both paths pass their verdict from the
 * shouldShowTitle overloads to showTitle.
 */
package co.selrania.base.ui.component.topbar

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ScrollingView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.component.header.HeaderView
import androidx.core.view.children
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.parentView
import co.selrania.base.ui.databinding.ComponentTopbarBinding
import com.google.android.material.appbar.AppBarLayout

class TopBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attributeSet, defStyleAttr), IComponentView<TopBarModel>,
    CoordinatorLayout.AttachedBehavior {

    /**
     * Inflating with this as the parent attaches the layout's views directly to the app bar.
     */
    private val binding = ComponentTopbarBinding.inflate(LayoutInflater.from(context), this)
    var showTitleOnScroll = false
        private set

    init {
        // These params apply when the view is added without params of its own; the WRAP_CONTENT
        // height is replaced at once by topbar_height, truncated to whole pixels.
        layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).also { it.height = resources.getDimension(R.dimen.topbar_height).toInt() }

        context.theme.obtainStyledAttributes(attributeSet, R.styleable.TopBarView, defStyleAttr, 0)
            .apply {
                try {
                    showTitleOnScroll =
                        getBoolean(R.styleable.TopBarView_showTitleOnScroll, false)
                } finally {
                    recycle()
                }
            }
    }

    override fun bind(model: TopBarModel) {
        visibility = View.VISIBLE

        binding.txtTitle.apply {
            load(model.title)
            // In scroll mode the title starts hidden and only the scroll checks can reveal it.
            this.isVisible = model.title != null && !showTitleOnScroll
        }

        binding.imgNavIcon.apply {
            setImageResource(model.navIcon.value)
            setOnClickListener(model.onClick)
        }
    }

    private fun showTitle(show: Boolean) {
        if (binding.txtTitle.isVisible != show) {
            binding.txtTitle.isVisible = show
        }
    }

    private fun shouldShowTitle(scrollTarget: View): Boolean {
        // Each branch's smart cast selects the typed overload instead of recursing here; any other
        // scrolling view yields false, which hides the title.
        return if (scrollTarget is RecyclerView) shouldShowTitle(scrollTarget)
        else if (scrollTarget is NestedScrollView) shouldShowTitle(scrollTarget)
        else false
    }

    // The title shows once the first visible item lies past the header item (or past position 1 without a header).
    private fun shouldShowTitle(recyclerView: RecyclerView): Boolean {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val headerPosition = layoutManager.findFirstVisibleItemPosition()

            // headerPosition holds the first visible position. With a header at index 0 and first
            // visible item 1, 0 < 1 shows the title; with no header the threshold is 1, so item 2
            // must lead. NO_POSITION (-1) or a non-ListAdapter gives false.
            return (recyclerView.adapter as? ListAdapter<*, *>)?.currentList?.let { currentList ->
                (currentList.indexOfFirst { it is IComponentModel && it.isHeader() }
                    .takeIf { it != -1 }
                    ?: 1) < headerPosition
            } ?: false
        } ?: run {
            // Layout managers outside the LinearLayoutManager family never reveal the title.
            return false
        }
    }

    private fun shouldShowTitle(scrollView: NestedScrollView): Boolean =
        scrollView.findViewWithTag<HeaderView>("HeaderView")?.let { headerView ->
            val scrollBounds = Rect()
            // getLocalVisibleRect returns false once no part of the header is on screen, so the
            // title appears only after the header has fully left; a missing tagged header gives
            // false.
            if (!headerView.getLocalVisibleRect(scrollBounds.also {
                    scrollView.getHitRect(it)
                })) {
                true
            } else false
        } ?: false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (showTitleOnScroll) {
            // Posting defers the check past the pending layout, so siblings are attached and the
            // list knows its visible positions.
            post {
                findScrollingView()?.let { scrollView ->
                    showTitle(shouldShowTitle(scrollView))
                }
            }
        }
    }

    // Looks for a scrolling sibling first, then one level down inside sibling view groups.
    private fun findScrollingView(): View? =
        parentView?.children?.firstOrNull { it is ScrollingView } ?: run {
            // Only direct children of sibling view groups are searched; the first match in child
            // order wins.
            parentView?.children?.mapNotNull { it as? ViewGroup }?.firstNotNullOfOrNull {
                it.children
                    ?.firstOrNull { it is ScrollingView }
            }
        }

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> = TopBarBehavior()

    private class TopBarBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
        AppBarLayout.Behavior(context, attrs) {
        override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
            consumed: IntArray
        ) {
            // The super call keeps AppBarLayout's own scroll handling; the title check follows it
            // on every nested scroll, using the view that scrolled.
            super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
                consumed
            )

            (child as TopBarView).apply {
                if (showTitleOnScroll) {
                    showTitle(shouldShowTitle(target))
                }
            }
        }
    }
}
