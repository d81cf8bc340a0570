/*
 * Shows eligible top-up amounts as a two-column grid of cards inside a vertical LinearLayout.
 * Construction inflates the layout, adds item spacing to its RecyclerView and creates one adapter
 * that lives as long as this view. The layout manager and adapter are attached only while the view
 * is in a window, and the adapter is removed again on detach. bind turns each amount into a card
 * model carrying the grid's shared click listener and submits that list to the adapter.
 */
package co.selrania.base.topup.eligibletopup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.selrania.base.R
import co.selrania.base.ui.IComponentView

class EligibleTopUpAmountGrid @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), IComponentView<EligibleTopUpAmountGridModel> {

    private val adapter: EligibleTopUpAmountAdapter

    init {
        orientation = VERTICAL
        // Uses grid_24 as left and right padding and keeps the existing top and bottom padding.
        resources.getDimension(R.dimen.grid_24).toInt().also {
            setPadding(it, paddingTop, it, paddingBottom)
        }
        LayoutInflater.from(context).inflate(R.layout.topup_view_eligibletopupamount_grid, this)
        findViewById<RecyclerView>(R.id.list).apply {
            // Cards are spaced by grid_16 vertically and grid_8 horizontally.
            addItemDecoration(
                    EligibleTopUpAmountSpaceItemDecoration(
                            verticalItemOffset = resources.getDimension(R.dimen.grid_16).toInt(),
                            horizontalItemOffset = resources.getDimension(R.dimen.grid_8).toInt()
                    )
            )
        }
        adapter = EligibleTopUpAmountAdapter()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<RecyclerView>(R.id.list).apply {
            // A new two-column GridLayoutManager is created on every attach.
            layoutManager = GridLayoutManager(context, 2)
        }
        findViewById<RecyclerView>(R.id.list).apply {
            adapter = this@EligibleTopUpAmountGrid.adapter
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<RecyclerView>(R.id.list).apply {
            // The adapter and its current list stay held by this view, so attaching again shows
            // the same items.
            adapter = null
        }
    }

    override fun bind(model: EligibleTopUpAmountGridModel) {
        adapter.apply {
            model.amounts
                .map { eligibleTopUpAmount ->
                    EligibleTopUpAmountCardModel(
                            eligibleTopUpAmount = eligibleTopUpAmount,
                            onTopUpAmountClickListener = model.onTopUpAmountClickListener
                    )
                }
                .also { submitList(it) }
        }
    }

}
