/*
 * Carries one mobile line's details as nullable strings, every one defaulting to null.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

/**
 * Serialized keys match the property names, and absent keys decode to their null defaults.
 */
@Serializable
data class MobileLineVo(
    val activeSocialTariff: String? = null,
    val id: String? = null,
    val locationId: String? = null,
    val msisdn: String? = null,
    val name: String? = null,
    val nextBillingDate: String? = null,
    val specurl: String? = null,
    val status: String? = null
)
