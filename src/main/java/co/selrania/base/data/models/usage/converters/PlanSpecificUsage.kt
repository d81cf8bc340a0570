/*
 * Holds the outcome of converting usage for one plan type: the visualisation, the item shown,
 * included bundles and warnings.
 */
package co.selrania.base.data.models.usage.converters

import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageVisualisation
import co.selrania.base.data.models.usage.Warning

data class PlanSpecificUsage(
    internal val planType: UsagePlanType,
    val visualisation: UsageVisualisation,
    val visualisationItem: UsageItem,
    val includedBundles: List<UsageItem> = emptyList(),
    val warnings: List<Warning> = emptyList()
)
