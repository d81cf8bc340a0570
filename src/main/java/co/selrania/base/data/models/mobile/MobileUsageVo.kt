/*
 * Holds one mobile usage snapshot for serialization, grouping usage blocks with billing dates kept
 * as plain strings.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

/**
 * Decoding fails if included, lastUpdated, productCode or specurl is absent; other missing fields
 * become null.
 */
@Serializable
data class MobileUsageVo(
    val carryOver: CarryOverUsageVo? = null,
    val credit: CreditUsageVo? = null,
    val extraUsages: List<UsageVo>? = null,
    val included: IncludedUsageVo,
    val lastUpdated: String,
    val nextBillingDate: String? = null,
    val options: List<OptionUsageVo>? = null,
    val outOfBundle: OutOfBundleVo? = null,
    val previousBillingDate: String? = null,
    val productCode: String,
    val proratable: Boolean? = null,
    val shared: SharedUsageVo? = null,
    val specurl: String,
    val total: TotalUsageVo? = null,
    val validUntil: String? = null
)
