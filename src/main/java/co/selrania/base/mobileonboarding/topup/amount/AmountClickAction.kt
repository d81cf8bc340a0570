/*
 * Binds one top-up amount to a click callback, so invoking it with no arguments reports that
 * amount.
 */
package co.selrania.base.mobileonboarding.topup.amount

import co.selrania.base.data.models.topup.EligibleTopUpAmount

private class AmountClickAction(
    private val onAmountClick: (EligibleTopUpAmount) -> Unit,
    private val amount: EligibleTopUpAmount,
) : () -> Unit {
    override fun invoke() {
        onAmountClick(amount)
    }
}
