/*
 * Stacks three TopUpAmountCard samples in a column so the card can be seen with and without a
 * bonus. Each card gets a one-time EUR price, an empty bonus breakdown, a no-op click handler and
 * the same 156 dp width, so only the price and the bonus differ between them.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.data.models.topup.TopUpBonus
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageAmountType

@Composable
internal fun TopUpAmountCardPreview() {
    // Cards sit 16 dp apart and are aligned to the start edge of the column.
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The first card has a null bonus. Price.from returns a nullable Price, and the !! makes a
        // null result throw when this composes.
        TopUpAmountCard(
            amount = EligibleTopUpAmount(
                price = Price.from(5.0, "EUR", PriceType.OneTime)!!,
                bonus = null,
                bonusBreakdown = emptyList()
            ),
            onClick = {},
            modifier = Modifier.width(156.dp)
        )
        // The second and third cards carry 1 GB and 2 GB Remaining bonuses on 10 and 15 EUR.
        TopUpAmountCard(
            amount = EligibleTopUpAmount(
                price = Price.from(10.0, "EUR", PriceType.OneTime)!!,
                bonus = TopUpBonus(
                    amount = UsageAmount(1.0, AmountUnit.GB, "Gb", UsageAmountType.Remaining, false)
                ),
                bonusBreakdown = emptyList()
            ),
            onClick = {},
            modifier = Modifier.width(156.dp)
        )
        TopUpAmountCard(
            amount = EligibleTopUpAmount(
                price = Price.from(15.0, "EUR", PriceType.OneTime)!!,
                bonus = TopUpBonus(
                    amount = UsageAmount(2.0, AmountUnit.GB, "Gb", UsageAmountType.Remaining, false)
                ),
                bonusBreakdown = emptyList()
            ),
            onClick = {},
            modifier = Modifier.width(156.dp)
        )
    }
}
