/*
 * Tells DiffUtil how to match card models across lists: two cards are the same item when their
 * inner amount values are equal, and unchanged only when oldItem equals newItem.
 */
package co.selrania.base.topup.eligibletopup

import androidx.recyclerview.widget.DiffUtil

internal class TopUpAmountDiffUtilCallback : DiffUtil.ItemCallback<EligibleTopUpAmountCardModel>() {

    override fun areItemsTheSame(oldItem: EligibleTopUpAmountCardModel, newItem: EligibleTopUpAmountCardModel): Boolean {
        return oldItem.eligibleTopUpAmount.amount.amount == newItem.eligibleTopUpAmount.amount.amount
    }

    override fun areContentsTheSame(oldItem: EligibleTopUpAmountCardModel, newItem: EligibleTopUpAmountCardModel): Boolean {
        return oldItem == newItem
    }
}
