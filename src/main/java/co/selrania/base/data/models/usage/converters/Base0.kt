/*
 * Turns Base0 usage data into a PlanSpecificUsage. The out-of-bundle price is read once, and its
 * amount and currency feed both a bubble visualisation and a single monetary consult item. No
 * included bundles or warnings are passed on.
 */
package co.selrania.base.data.models.usage.converters

import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.usage.BubbleVisualisation
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageAmountType
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageProgress
import co.selrania.base.data.models.usage.UsageType

internal fun handleBase0(
    data: UsageData
): PlanSpecificUsage {
    // With no out-of-bundle charge the plan shows zero used in EUR, so this function never returns
    // null.
    val usedCredit = data.outOfBundle ?: Price(0.0, "EUR", PriceType.OneTime)

    val visualisation = BubbleVisualisation(
        amount = UsageAmount(
            amount = usedCredit.amount,
            unit = AmountUnit.Monetary,
            rawUnit = usedCredit.currencyCode,
            type = UsageAmountType.Used,
        ),
        bundleTitle = null
    )
    // The progress carries only a used amount, typed as used, which matches the bubble above.
    val consultItem1 = UsageItem(
        "base-0-used-credit", // what should this be?
        null,
        progress = UsageProgress(
            used = usedCredit.amount,
            amountUnit = AmountUnit.Monetary,
            unit = usedCredit.currencyCode,
            type = UsageAmountType.Used,
        ),
        type = UsageType.Monetary
    )
    return PlanSpecificUsage(
        planType = UsagePlanType.Base0,
        visualisation = visualisation,
        visualisationItem = consultItem1,
    )
}
