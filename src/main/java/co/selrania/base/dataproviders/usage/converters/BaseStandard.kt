/*
 * Picks one included bundle after sorting, namely the one with the lowest positive
 * remaining-to-start ratio, and shows it as a donut. The donut holds used and remaining
 * percentages, a low-balance label and a bundle name. The remaining sorted bundles become the
 * secondary items.
 */
package co.selrania.base.dataproviders.usage.converters


import co.selrania.base.data.models.usage.DonutVisualisation
import co.selrania.base.dataproviders.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.mybase.consult.model.converters.getIncludedNameForConsultItem
import co.selrania.base.mybase.user.Language

internal fun handleBaseStandard(
    data: UsageData,
    language: Language
): PlanSpecificUsage? {
    val item = (data.included?.asList() ?: emptyList())
        .sortedBundles()
        .firstOrNull()
    // Returns null when there are no included bundles, so no donut is built from nothing.
    val progress = item?.progress ?: return null

    val remaining = UsageAmount(
        amount = progress.remaining,
        unit = progress.amountUnit,
        unitText = progress.unit
    )
    val total = UsageAmount(
        amount = progress.start,
        unit = progress.amountUnit,
        unitText = progress.unit
    )

    // For example, remaining 2 of a 10 limit gives 20.0, so no label and 80.0 used. Remaining 0.5
    // of 10 gives 5.0, which gives the AlmostEmpty label.
    val remainingPctOfLimit = 100.0 * (remaining.amount / total.amount)
    val label = remainingPctOfLimit.remainingPctToLabel()
    // The item's own name wins. Otherwise a name is derived from the product in the user's
    // language, or left null when neither exists.
    val bundleName = item.name ?: data.product
        ?.let { getIncludedNameForConsultItem(it, item, language.value) }

    // Others sorts the same list again and drops its first entry, leaving out the bundle already
    // shown as the main item.
    return PlanSpecificUsage(
        planType = UsagePlanType.BaseStandard,
        visualisationData = DonutVisualisation(
            percentageUsed = 100.0 - remainingPctOfLimit,
            percentageCarryOver = 0.0,
            percentageRemaining = remainingPctOfLimit,
            remaining = remaining,
            limit = total,
            remainingLabel = label,
            name = null,
            carryOver = null,
            included = null,
            bundleName = bundleName
        ),
        item = item,
        others = (data.included?.asList() ?: emptyList())
            .sortedBundles()
            .drop(1)
    )
}
