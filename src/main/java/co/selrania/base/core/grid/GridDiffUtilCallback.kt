/*
 * Decides whether two grid models stand for the same item. Two top-up amount cards match when
 * their nested amounts are equal, and every other pair falls back to the base callback's rule.
 */
package co.selrania.base.core.grid

import co.selrania.base.core.view.MyBaseDiffUtilCallback
import co.selrania.base.topup.eligibletopup.EligibleTopUpAmountCardModel
import co.selrania.base.ui.IComponentModel

/**
 * Diff util for grid items. Top-up amount cards are matched by their amount.
 */
class GridDiffUtilCallback : MyBaseDiffUtilCallback<IComponentModel>() {

    override fun areItemsTheSame(
        oldItem: IComponentModel,
        newItem: IComponentModel
    ): Boolean =
        if (oldItem is EligibleTopUpAmountCardModel &&
            newItem is EligibleTopUpAmountCardModel
        ) {
            // Cards with equal amounts count as one item even if other fields differ, so those
            // changes are left to the content check.
            oldItem.eligibleTopUpAmount.amount.amount == newItem.eligibleTopUpAmount.amount.amount
        } else {
            super.areItemsTheSame(oldItem, newItem)
        }
}
