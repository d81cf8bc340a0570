/*
 * Builds the unlimited-data view from the first total data entry, showing its used amount in a
 * bubble. The first included data entry only decides which warnings are attached.
 */
package co.selrania.base.dataproviders.usage.converters

import co.selrania.base.data.models.usage.BubbleVisualisation
import co.selrania.base.dataproviders.usage.UsageAmount
import co.selrania.base.dataproviders.usage.UsageAmountType
import co.selrania.base.dataproviders.usage.Warning
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.mybase.consult.model.UsageType

internal fun handleUnlimited(data: UsageData): PlanSpecificUsage {
    // Throws IllegalStateException when the total section has no data progress. Callers must
    // ensure this entry exists.
    val progress = checkNotNull(data.total?.data?.firstOrNull()?.progress)
    // Marks the copied progress as Used so consumption is shown instead of a remaining amount.
    val mainItem = UsageItem(
        id = "unlimited",
        name = null,
        progress = progress.copy(amountType = UsageAmountType.Used),
        type = UsageType.Data
    )

    val includedItem = data.included?.data?.firstOrNull()
    // The fair-use warning applies only when included remaining is exactly 0.0. A missing included
    // entry compares null with 0.0, which gives false.
    val hasFairUsagePolicy = includedItem?.progress?.remaining == 0.0
    // Missing values default to 0.0, so no warning appears. For example, start 100 with used 120
    // raises the exceeded warning.
    val exceeded = (includedItem?.progress?.start ?: 0.0) <
        (includedItem?.progress?.used ?: 0.0)
    // Both warnings may appear together, and listOfNotNull drops the ones that do not apply.
    return PlanSpecificUsage(
        planType = UsagePlanType.BaseUnlimited,
        visualisationData = BubbleVisualisation(
            amount = UsageAmount(
                amount = progress.used,
                unit = progress.amountUnit,
                unitText = progress.unit,
                type = UsageAmountType.Used
            ),
            bundleVisualisation = null
        ),
        item = mainItem,
        warnings = listOfNotNull(
            if (hasFairUsagePolicy) Warning.FAIR_USE_POLICY_DATA else null,
            if (exceeded) Warning.UNLIMITED_DATABUNDLE_EXCEEDED else null
        )
    )
}
