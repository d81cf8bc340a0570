/*
 * Supplies a RecyclerView with one EligibleTopUpAmountCard per card model, and
 * TopUpAmountDiffUtilCallback diffs each submitted list so only changed cards are rebound. Every
 * position reports the same view type, so onCreateViewHolder builds a card view and
 * onBindViewHolder can cast itemView back to that card.
 */
package co.selrania.base.topup.eligibletopup

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class EligibleTopUpAmountAdapter : ListAdapter<EligibleTopUpAmountCardModel, EligibleTopUpAmountAdapter.ViewHolder>(
    TopUpAmountDiffUtilCallback()
) {

    companion object ViewType {
        private const val TOPUP_AMOUNT_LIGHT = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        // Any other view type throws, but getItemViewType only returns this one.
        ViewType.TOPUP_AMOUNT_LIGHT -> {
            val context = parent.context
            val view = EligibleTopUpAmountCard(context)
            ViewHolder(view)
        }
        else -> throw IllegalArgumentException("Unsupported viewType $viewType")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as EligibleTopUpAmountCard).apply {
            bind(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return ViewType.TOPUP_AMOUNT_LIGHT
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
