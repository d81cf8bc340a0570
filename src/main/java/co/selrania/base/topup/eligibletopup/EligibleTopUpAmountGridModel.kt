/*
 * Carries the amounts for the grid and one click callback, given the clicked view and amount,
 * shared by all cards.
 */
package co.selrania.base.topup.eligibletopup

import android.view.View

import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.ui.IComponentModel

data class EligibleTopUpAmountGridModel(
    val amounts: List<EligibleTopUpAmount>,
    val onTopUpAmountClickListener: (View, EligibleTopUpAmount) -> Unit
) : IComponentModel
