/*
 * Builds prepaid usage from the credit balance. The credit feeds both the credit visualisation and
 * a remaining-only consult item, and the included bundles are sorted by sortedBundles and listed
 * beside them.
 */
package co.selrania.base.data.models.usage.converters

import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.usage.CreditVisualisation
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageProgress
import co.selrania.base.data.models.usage.UsageType

/**
 * Handles a prepaid plan.
 *
 * Consult item = remaining credit
 * Visualisation = credit balance with its expiry date, included bundles sorted.
 */
internal fun handlePrepaid(
    data: UsageData,
): PlanSpecificUsage? {
    // Without a credit balance there is nothing to show, so the caller gets null.
    val prepaidCredit = data.credit ?: return null

    val consultItem1 = UsageItem(
        null,
        null,
        progress = UsageProgress(
            remaining = prepaidCredit.amount,
            amountUnit = AmountUnit.Monetary,
            unit = prepaidCredit.currencyCode,
        ),
        type = UsageType.Monetary,
    )

    // A missing included section becomes an empty list, so includedBundles is never null here.
    val usedBundles = (data.included?.asList() ?: emptyList()).sortedBundles()

    return PlanSpecificUsage(
        planType = UsagePlanType.Prepaid,
        visualisation = CreditVisualisation(
            credit = prepaidCredit,
            expirationTimestamp = data.expiryDate,
        ),
        visualisationItem = consultItem1,
        includedBundles = usedBundles,
    )
}
