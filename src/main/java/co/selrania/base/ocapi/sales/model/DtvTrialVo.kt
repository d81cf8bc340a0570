/*
 * Holds four optional string identifiers that kotlinx serialization can encode and decode.
 */
package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input lacking a key still decodes.
 */
@Serializable
data class DtvTrialVo(
    val childOfferingId: String? = null,
    val couponCode: String? = null,
    val offeringId: String? = null,
    val orderItemId: String? = null
)
