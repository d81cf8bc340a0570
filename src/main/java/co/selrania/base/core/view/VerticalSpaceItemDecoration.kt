/*
 * Spaces list items by setting each item's bottom offset whenever RecyclerView asks for it.
 */
package co.selrania.base.core.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spaceHeight] pixels between the items of a vertical list, none after the last one.
 */
class VerticalSpaceItemDecoration(private val spaceHeight: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0–3 get the space and position 4 gets none; a detached view and
        // a null adapter (count 0) get none.
        if (position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = spaceHeight
        }
    }
}
