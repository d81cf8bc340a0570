/*
 * Builds unlimited usage from the first total data item, whose progress drives both a used-data
 * bubble and the data consult item. The first included data item is then checked to add fair-use
 * or exceeded-bundle warnings.
 */
package co.selrania.base.data.models.usage.converters

import co.selrania.base.data.models.usage.BubbleVisualisation
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageAmountType
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageType
import co.selrania.base.data.models.usage.Warning

/**
 * Handles base unlimited consult logic and visualisation.
 *
 * Consult item = total data used
 * Visualisation = bubble with the total data used
 */
internal fun handleUnlimited(
    data: UsageData,
): PlanSpecificUsage {
    // error throws IllegalStateException when there is no total data progress, so callers must be
    // sure it exists.
    val usedData = data.total
        ?.data
        ?.firstOrNull()
        ?.progress
        ?: error("Required value was null.")

    val visualisation1 = BubbleVisualisation(
        amount = UsageAmount(
            amount = usedData.used,
            unit = usedData.amountUnit,
            rawUnit = usedData.unit,
            type = UsageAmountType.Used,
        ),
        bundleTitle = null
    )

    val consultItem1 = UsageItem(
        "unlimited", // what should this be?
        null,
        progress = usedData.copy(
            type = UsageAmountType.Used,
        ),
        type = UsageType.Data
    )

    // Fair use is added only when included remaining is exactly 0.0, so a missing item adds
    // nothing. Exceeded compares start with used, each defaulting to 0.0: start 20 and used 25 add
    // the warning, while 0 < 0 does not.
    val warnings = listOfNotNull(
        Warning.FAIR_USE_POLICY_DATA.takeUnless {
            // Included data.remaining == 0.0
            data.included?.data?.firstOrNull()?.progress?.remaining != 0.0
        },
        Warning.UNLIMITED_DATABUNDLE_EXCEEDED.takeIf {
            // Included data.start < included data.used
            data.included?.data?.firstOrNull()?.progress?.start ?: 0.0 < data.included?.data?.firstOrNull()?.progress?.used ?: 0.0
        },
    )

    return PlanSpecificUsage(
        planType = UsagePlanType.BaseUnlimited,
        visualisation = visualisation1,
        visualisationItem = consultItem1,
        warnings = warnings,
    )
}
