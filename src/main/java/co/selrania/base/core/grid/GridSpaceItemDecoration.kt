/*
 * A RecyclerView decoration that splits each horizontal gap between neighbouring cells, so that
 * every cell gives up the same width. Top spacing is added from the second row down.
 */
package co.selrania.base.core.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of [columnCount] columns: [horizontalSpacing] pixels
 * between columns and [verticalSpacing] between rows, none on the outer edges. Equal settings
 * make equal decorations, so GridListView swaps a decoration only when the spacing changes.
 */
data class GridSpaceItemDecoration(
    val columnCount: Int,
    val horizontalSpacing: Int,
    val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        // For example, with 3 columns and 12px spacing, the columns get left/right insets of 0/8,
        // 4/4 and 8/0, so each gap is 12 and each cell gives up 8. Each item is taken to fill one
        // column, and a columnCount of 0 throws ArithmeticException.
        val column = position % columnCount
        outRect.left = column * horizontalSpacing / columnCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / columnCount
        if (position >= columnCount) outRect.top = verticalSpacing
    }
}
