/*
 * Holds one eligible top-up amount and the click callback the card invokes with itself and that
 * amount.
 */
package co.selrania.base.topup.eligibletopup

import android.view.View
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.ui.IComponentModel

data class EligibleTopUpAmountCardModel(
    val eligibleTopUpAmount: EligibleTopUpAmount,
    val onTopUpAmountClickListener: (view: View, topUpAmount: EligibleTopUpAmount) -> Unit,
    val isInActionableHeader: Boolean = false
): IComponentModel
