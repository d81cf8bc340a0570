/*
 * Holds one serializable snapshot of detailed usage: plan type, last update, bundles, remaining
 * block and a pay-by-mobile flag.
 */
package co.selrania.base.dataproviders.usage


import co.selrania.base.data.models.usage.RemainingUsageBlock
import co.selrania.base.dataproviders.usage.converters.UsagePlanType
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization needs a serializer for every property type, including UsagePlanType,
 * UsageDetailBundle and RemainingUsageBlock.
 */
@Serializable
data class UsageDetailData(
    val planType: UsagePlanType?,
    val lastUpdated: Long?,
    val bundles: List<UsageDetailBundle>,
    val remainingUsageBlock: RemainingUsageBlock?,
    val hasPayByMobileTransactions: Boolean
)
