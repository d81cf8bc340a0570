/*
 * Gives each grid cell offsets so that columns split the horizontal gap evenly and every row after
 * the first sits below a vertical gap. The span count comes from a GridLayoutManager, and any
 * other layout manager counts as one column.
 */
package co.selrania.base.topup.eligibletopup

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the top-up amount cards of a grid: [verticalItemOffset] pixels between rows and
 * [horizontalItemOffset] pixels between columns, none on the outer edges.
 */
class EligibleTopUpAmountSpaceItemDecoration(
    private val verticalItemOffset: Int,
    private val horizontalItemOffset: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // With 3 columns and a 30 px gap, columns 0, 1 and 2 get left offsets of 0, 10 and 20 and
        // right offsets of 20, 10 and 0. Each gap between neighbours therefore adds up to 30, and
        // the outer edges stay flush.
        outRect.left = column * horizontalItemOffset / spanCount
        outRect.right = horizontalItemOffset - (column + 1) * horizontalItemOffset / spanCount
        if (position >= spanCount) outRect.top = verticalItemOffset
    }
}
