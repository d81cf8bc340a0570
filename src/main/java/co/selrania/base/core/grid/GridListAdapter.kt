/*
 * Feeds grid models to a RecyclerView and diffs each submitted list with GridDiffUtilCallback.
 * getItemViewType maps each model to one of three view types, and onCreateViewHolder builds the
 * card view for that type. onBindViewHolder then hands the model at that position to the view's
 * own bind. Top-up cards get one of two theme overlays, depending on whether they sit in an
 * actionable header. Any other model type throws.
 */
package co.selrania.base.core.grid

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.R
import co.selrania.base.more.barring.limits.OutOfBundleLimitCard
import co.selrania.base.more.barring.limits.OutOfBundleLimitModel
import co.selrania.base.topup.eligibletopup.EligibleTopUpAmountCard
import co.selrania.base.topup.eligibletopup.EligibleTopUpAmountCardModel
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.IComponentView

/**
 * Adapter for the grid list. Supports top-up amount cards (plain or in an actionable header)
 * and out-of-bundle limit cards.
 */
class GridListAdapter : ListAdapter<IComponentModel, GridListAdapter.ViewHolder>(
    GridDiffUtilCallback()
) {

    /**
     * The holder adds nothing of its own, because the card view is the item view and does its own
     * binding.
     */
    class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(
        position: Int
    ): Int = when (val model = getItem(position)) {
        is EligibleTopUpAmountCardModel -> {
            // The model's flag picks between two view types, so a card themed for an actionable
            // header is never recycled for a plain one, or the other way round.
            if (model.isInActionableHeader) TOP_UP_AMOUNT_LIGHT_IN_ACTIONABLE_HEADER
            else TOP_UP_AMOUNT_LIGHT
        }
        is OutOfBundleLimitModel -> BUDGET_CAPPING_LIMIT_OPTION
        else -> throw IllegalArgumentException("Unsupported model ${getItem(position).javaClass.simpleName}")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        view = when (viewType) {
            TOP_UP_AMOUNT_LIGHT_IN_ACTIONABLE_HEADER -> {
                // Wrapping the parent context in a theme overlay restyles the same card class
                // without needing a separate view.
                EligibleTopUpAmountCard(context = ContextThemeWrapper(parent.context, R.style.ThemeOverlay_MyBase_Header_Actionable))
            }
            TOP_UP_AMOUNT_LIGHT -> {
                EligibleTopUpAmountCard(context = ContextThemeWrapper(parent.context, R.style.ThemeOverlay_MyBase_Header))
            }
            BUDGET_CAPPING_LIMIT_OPTION -> {
                OutOfBundleLimitCard(context = parent.context)
            }
            else -> {
                throw IllegalArgumentException("Unsupported viewType $viewType")
            }
        }
    )

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The cast is unchecked, so an item view that does not implement IComponentView fails here
        // with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (holder.itemView as IComponentView<IComponentModel>).run {
            bind(model = getItem(position))
        }
    }

    /**
     * These values only need to be distinct, because they are the sole link between
     * getItemViewType and onCreateViewHolder.
     */
    companion object ViewType {
        private const val TOP_UP_AMOUNT_LIGHT = 0
        private const val TOP_UP_AMOUNT_LIGHT_IN_ACTIONABLE_HEADER = 1
        private const val BUDGET_CAPPING_LIMIT_OPTION = 2
    }
}
