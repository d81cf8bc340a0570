/*
 * Gives TopUpConfirmationBottomSheetContent one 20 EUR one-time amount with a 2 GB bonus and a
 * three-entry bonus breakdown, together with a no-op confirm callback.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.runtime.Composable

import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.data.models.topup.TopUpBonus
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageAmountType

@Composable
internal fun TopUpConfirmationBottomSheetPreview() {
    // The headline bonus repeats the first breakdown entry. The breakdown also adds 100 Minutes
    // and 2000 Sms, each with its own extraText label, so mixed units appear side by side.
    // Price.from is force-unwrapped and throws on a null result.
    TopUpConfirmationBottomSheetContent(
        selectedTopUpAmount = EligibleTopUpAmount(
            price = Price.from(20.0, "EUR", PriceType.OneTime)!!,
            bonus = TopUpBonus(
                amount = UsageAmount(2.0, AmountUnit.GB, "Gb", UsageAmountType.Remaining, false)
            ),
            bonusBreakdown = listOf(
                TopUpBonus(
                    amount = UsageAmount(2.0, AmountUnit.GB, "Gb", UsageAmountType.Remaining, false),
                    extraText = "data"
                ),
                TopUpBonus(
                    amount = UsageAmount(100.0, AmountUnit.Minutes, "MIN", UsageAmountType.Remaining, false),
                    extraText = "calling"
                ),
                TopUpBonus(
                    amount = UsageAmount(2000.0, AmountUnit.Sms, "SMS", UsageAmountType.Remaining, false),
                    extraText = "texts"
                )
            )
        ),
        onConfirmPurchase = {}
    )
}
