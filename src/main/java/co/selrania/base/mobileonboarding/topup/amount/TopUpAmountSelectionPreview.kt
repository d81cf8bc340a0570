/*
 * Renders TopUpAmountSelection in its loaded state: GenericState.Success wraps five one-time EUR
 * amounts from 5 to 30, alongside first-top-up promo data marked eligible. All four callbacks are
 * no-ops, so selecting, confirming, retrying or navigating to payment does nothing in this sample.
 * Only the Success variant of GenericState is exercised here.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.runtime.Composable

import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.data.models.topup.TopUpBonus
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageAmountType

/**
 * Each Price.from result is force-unwrapped, so a null from any of the five calls throws when this
 * composes. In the promo data, topUpEligiblePrice of 15.0 matches the third amount's price, and
 * currentPrice equals newPrice at 2.0, so the sample carries no difference between those two
 * prices.
 */
@Composable
internal fun TopUpAmountSelectionPreview() {
    // The list holds five entries in ascending price order: the first has no bonus, and the rest
    // have bonuses of 1, 2, 2 and 4 GB. The 15 and 20 EUR entries therefore share the same bonus
    // size, and every entry has an empty bonus breakdown.
    TopUpAmountSelection(
        amounts = GenericState.Success(
            listOf(
                EligibleTopUpAmount(
                    price = Price.from(5.0, "EUR", PriceType.OneTime)!!,
                    bonus = null,
                    bonusBreakdown = emptyList()
                ),
                EligibleTopUpAmount(
                    price = Price.from(10.0, "EUR", PriceType.OneTime)!!,
                    bonus = TopUpBonus(
                        amount = UsageAmount(1.0, AmountUnit.GB, "Gb", UsageAmountType.Remaining, false)
                    ),
                    bonusBreakdown = emptyList()
                ),
                EligibleTopUpAmount(
                    price = Price.from(15.0, "EUR", PriceType.OneTime)!!,
                    bonus = TopUpBonus(
                        amount = UsageAmount(2.0, AmountUnit.GB, "Gb", UsageAmountType.Remaining, false)
                    ),
                    bonusBreakdown = emptyList()
                ),
                EligibleTopUpAmount(
                    price = Price.from(20.0, "EUR", PriceType.OneTime)!!,
                    bonus = TopUpBonus(
                        amount = UsageAmount(2.0, AmountUnit.GB, "Gb", UsageAmountType.Remaining, false)
                    ),
                    bonusBreakdown = emptyList()
                ),
                EligibleTopUpAmount(
                    price = Price.from(30.0, "EUR", PriceType.OneTime)!!,
                    bonus = TopUpBonus(
                        amount = UsageAmount(4.0, AmountUnit.GB, "Gb", UsageAmountType.Remaining, false)
                    ),
                    bonusBreakdown = emptyList()
                )
            )
        ),
        firstTopUpPromoData = FirstTopUpPromoData(
            isEligible = true,
            currentPrice = 2.0,
            newPrice = 2.0,
            topUpEligiblePrice = 15.0
        ),
        onSelection = {},
        onConfirm = {},
        retry = {},
        navigateToPayment = {}
    )
}
