/*
 * Shows a GridListModel as a vertical grid. On bind, the inflated RecyclerView gets a
 * GridLayoutManager with the model's column count, a spacing decoration and the model's items. The
 * adapter is attached only while the view is in a window and is cleared on detach. bind may run
 * repeatedly, and it keeps the last decoration so that a changed one replaces it.
 */
package co.selrania.base.core.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import co.selrania.base.R
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.databinding.ComponentGridListBinding

class GridListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), IComponentView<GridListModel> {
    private val binding = ComponentGridListBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private val adapter = GridListAdapter()

    /**
     * This is remembered so that a later bind can remove the decoration it added.
     */
    private var lastItemDecoration: GridSpaceItemDecoration? = null

    init {
        orientation = VERTICAL
        // The grid_24 dimension goes on the left and right only, while top and bottom keep their
        // current padding.
        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setPadding(
            horizontalPadding,
            paddingTop,
            horizontalPadding,
            paddingBottom
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.list.adapter = adapter
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // When the view is attached again, the same adapter returns with the list it already
        // holds.
        binding.list.adapter = null
    }

    override fun bind(
        model: GridListModel
    ) {
        // A new layout manager is set on every bind, even when the column count has not changed.
        binding.list.layoutManager = GridLayoutManager(context, model.columnCount)
        val itemDecoration = GridSpaceItemDecoration(
            columnCount = model.columnCount,
            horizontalSpacing = resources.getDimension(model.horizontalSpacing).toInt(),
            verticalSpacing = resources.getDimension(model.verticalSpacing).toInt()
        )
        lastItemDecoration?.let {
            // If the new decoration equals the previous one, the attached one stays; otherwise the
            // old one is swapped out.
            if (itemDecoration != it) {
                binding.list.removeItemDecoration(it)
                binding.list.addItemDecoration(itemDecoration)
            }
        } ?: binding.list.addItemDecoration(itemDecoration)
        lastItemDecoration = itemDecoration
        // submitList diffs the new list against the current one and updates only the cells that
        // changed.
        adapter.submitList(model.items)
    }
}
