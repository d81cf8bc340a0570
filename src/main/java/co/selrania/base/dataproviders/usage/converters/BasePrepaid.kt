/*
 * Turns prepaid usage data into a credit visualisation. The monetary item holds the remaining
 * credit, and the included bundles are listed sorted.
 */
package co.selrania.base.dataproviders.usage.converters

import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.data.models.usage.CreditVisualisation
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.mybase.consult.model.UsageProgress
import co.selrania.base.mybase.consult.model.UsageType

internal fun handlePrepaid(data: UsageData): PlanSpecificUsage? {
    // Without a credit amount there is nothing to show, so the caller gets null.
    val credit = data.credit ?: return null

    // Progress sets only remaining and no start value, because prepaid credit has no fixed limit.
    val monetaryItem = UsageItem(
        id = null,
        name = null,
        progress = UsageProgress(
            amountUnit = AmountUnit.Monetary,
            unit = credit.currencyCode,
            remaining = credit.amount
        ),
        type = UsageType.Monetary
    )
    // A missing included section becomes an empty list, so others is never null.
    val dataItems = (data.included?.asList() ?: emptyList()).sortedBundles()

    return PlanSpecificUsage(
        planType = UsagePlanType.Prepaid,
        visualisationData = CreditVisualisation(
            amount = credit,
            expiryDate = data.expiryDate
        ),
        item = monetaryItem,
        others = dataItems
    )
}
