/*
 * Holds a usage overview as a kotlinx serializable value, where every field except hasTransactions
 * and warnings may be null.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.usage.converters.UsagePlanType
import kotlinx.serialization.Serializable

/**
 * Since warnings has a default, input without that key decodes to an empty list, while
 * hasTransactions has no default and must always be present.
 */
@Serializable
data class UsageOverviewUsageData(
    val firstName: String?,
    val planType: UsagePlanType?,
    val renewalTimestamp: Long?,
    val usageVisualisation: UsageVisualisation?,
    val bundleUsage: List<UsageBundle>?,
    val outOfBundle: Price?,
    val outOfBundleState: OutOfBundleState?,
    val hasTransactions: Boolean,
    val warnings: List<Warning> = emptyList(),
)
