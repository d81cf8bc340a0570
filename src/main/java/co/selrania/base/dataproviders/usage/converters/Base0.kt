/*
 * Builds the usage view for the Base0 plan type, where the only figure is out-of-bundle spend.
 * That spend fills two places: a bubble visualisation with a monetary "used" amount, and a single
 * usage item whose progress carries the same amount as its out-of-bundle value.
 */
package co.selrania.base.dataproviders.usage.converters

import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.usage.BubbleVisualisation
import co.selrania.base.dataproviders.usage.UsageAmount
import co.selrania.base.dataproviders.usage.UsageAmountType
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.mybase.consult.model.UsageProgress
import co.selrania.base.mybase.consult.model.UsageType

internal fun handleBase0(data: UsageData): PlanSpecificUsage {
    // If there is no out-of-bundle price, the plan shows zero euro spent instead of returning
    // null.
    val currency = data.outOfBundle ?: Price(0.0, "EUR", PriceType.OneTime)

    // Both views read from the same price, so amount and currency always match.
    return PlanSpecificUsage(
        planType = UsagePlanType.Base0,
        visualisationData = BubbleVisualisation(
            amount = UsageAmount(
                amount = currency.amount,
                unit = AmountUnit.Monetary,
                unitText = currency.currencyCode,
                type = UsageAmountType.Used
            ),
            bundleVisualisation = null
        ),
        item = UsageItem(
            id = "base-0-used-credit",
            name = null,
            progress = UsageProgress(
                currentOutOfBundle = currency.amount,
                amountUnit = AmountUnit.Monetary,
                unit = currency.currencyCode,
                amountType = UsageAmountType.Used
            ),
            type = UsageType.Monetary
        )
    )
}
