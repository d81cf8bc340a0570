package co.selrania.base.ui.component.footer

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] that can be added to a [RecyclerView] instance in order to make
 * the [FooterListView] that is rendered at the end of the [RecyclerView] stick to the bottom when
 * not enough content is populated in the adapter to push it down regularly.
 *
 * The decoration accepts a [bottomSystemWindowInset] instance in order to take into account the
 * system window inset, like the navigation bar.
 */
class StickyFooterItemDecoration(
    private val bottomSystemWindowInset: Int? = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This throws if no adapter is set on the RecyclerView.
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount
        super.getItemOffsets(outRect, view, parent, state)
        // Only the footer gets a top offset. Other items keep the default offsets.
        if (view is FooterListView) {
            outRect.top = calculateTopOffset(parent, view, itemCount)
        }
    }

    private fun calculateTopOffset(parent: RecyclerView, footerView: View, itemCount: Int): Int {
        val visibleChildrenHeight = visibleChildrenHeightWithFooter(parent, footerView, itemCount)
        // If the parent is 1000px and the content is 600px, the offset is 400px. Negative space is
        // clamped to 0.
        return (parent.height - visibleChildrenHeight)
            .takeIf { it > 0 }
            ?: 0
    }

    private fun visibleChildrenHeightWithFooter(
        parent: RecyclerView,
        footerView: View,
        itemCount: Int
    ): Int {
        var totalHeight = 0

        // The last attached child is skipped here because the footer's height is added separately.
        // Only attached children are counted.
        val children = minOf(parent.childCount, itemCount) - 1
        for (i in 0 until children) {
            val child = parent.getChildAt(i)
            totalHeight += (child.height + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
                .plus((child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }

        // The footer is measured at the parent's exact width with unbounded height, so its full
        // height is known during offset calculation.
        footerView.measure(
            View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A null inset counts as 0.
        val footerHeight = (footerView.measuredHeight + ((footerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
            .plus((footerView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            .plus(bottomSystemWindowInset ?: 0)
        totalHeight += footerHeight
        return totalHeight
    }

}
