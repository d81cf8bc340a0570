/*
 * Gathers the data behind a usage overview into one immutable value that kotlinx.serialization can
 * encode, with nearly every field nullable.
 */
package co.selrania.base.dataproviders.usage


import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.dataproviders.usage.converters.UsagePlanType
import kotlinx.serialization.Serializable

/**
 * Only warnings has a default, so in the default configuration input may omit it and get an empty
 * list; every other property must be supplied.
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
    val warnings: List<Warning> = emptyList()
)
