package co.selrania.base.data.models.usage

import co.selrania.base.data.models.usage.converters.UsagePlanType
import kotlinx.serialization.Serializable

/**
 * Represents all data related to Usage
 */
@Serializable
data class UsageDetailData(
    val dataJumpUsage: DataJumpUsage?,
    val planType: UsagePlanType?,
    val lastUpdated: Long?,
    val bundles: List<UsageDetailBundle>,
    val remainingUsageBlock: RemainingUsageBlock?,
    val hasPayByMobileTransactions: Boolean,
)
