/*
 * Holds what the app needs to draw usage for one plan: the plan type, the visualisation, the item
 * it shows, and included bundles and warnings, which default to empty.
 */
package co.selrania.base.dataproviders.usage.converters

import co.selrania.base.data.models.usage.UsageVisualisation
import co.selrania.base.dataproviders.usage.Warning
import co.selrania.base.data.models.usage.UsageItem

data class PlanSpecificUsage(
    internal val planType: UsagePlanType,
    val visualisation: UsageVisualisation,
    val visualisationItem: UsageItem,
    val includedBundles: List<UsageItem> = emptyList(),
    val warnings: List<Warning> = emptyList(),
)
