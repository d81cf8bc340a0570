package co.selrania.base.data.models.usage.converters

import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.usage.DonutVisualisation
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageData

/**
 * Handles base standard consult logic and visualisation.
 *
 * The first of the sorted included bundles is the consult item and is shown in the large donut;
 * the other bundles are listed as included bundles.
 */
internal fun handleBaseStandard(
    data: UsageData,
    language: Language,
): PlanSpecificUsage? {
    val includedBundles = (data.included?.asList() ?: emptyList()).sortedBundles()

    val primaryBundle = includedBundles.firstOrNull()
    // With no included bundles there is no consult item, so the plan yields null.
    val progress = primaryBundle?.progress ?: return null

    // This is a Double percentage: 2 remaining of 8 gives 25.0. A start of 0.0 yields NaN or
    // infinity, not an exception.
    val remainingPct = 100 * (progress.remaining / progress.start)

    // The arguments are the used share, zero carry-over and the remaining share; their order must
    // match DonutVisualisation's parameters.
    val visualisation1 = DonutVisualisation(
        100 - remainingPct,
        0.0,
        remainingPct,
        UsageAmount(
            amount = progress.remaining,
            unit = progress.amountUnit,
            rawUnit = progress.unit,
        ),
        UsageAmount(
            amount = progress.start,
            unit = progress.amountUnit,
            rawUnit = progress.unit,
        ),
        remainingPct.remainingPctToLabel(),
        null,
        null,
        null,
        primaryBundle.name ?: data.product?.getIncludedNameForConsultItem(
            item = primaryBundle,
            language = language.value,
        ),
    )

    // The first bundle already fills the donut and consult item, so it is left out of the listed
    // bundles.
    val usedBundles = includedBundles
        .drop(1)

    return PlanSpecificUsage(
        planType = UsagePlanType.BaseStandard,
        visualisation = visualisation1,
        visualisationItem = primaryBundle,
        includedBundles = usedBundles,
    )
}
