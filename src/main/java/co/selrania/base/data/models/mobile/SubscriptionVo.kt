/*
 * Holds one subscription record decoded through kotlinx.serialization, with dates and price kept
 * as unparsed strings.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

/**
 * Decoding fails when serviceId, startDate or status is absent; other missing fields fall back to
 * null or zero.
 */
@Serializable
data class SubscriptionVo (
    val companyId: Long = 0,
    val endDate: String? = null,
    val price: String? = null,
    val recurring: Boolean? = null,
    val renew: DurationVo? = null,
    val serviceId: String,
    val serviceText: ServiceTextVo? = null,
    val sku: String? = null,
    val startDate: String,
    val status: String,
    val unit: String? = null
)
