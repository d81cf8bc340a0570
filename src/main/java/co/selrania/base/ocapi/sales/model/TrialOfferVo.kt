/*
 * Serializable trial offer record; every field defaults to null, so any may be absent.
 */
package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialOfferVo(
    val externalProductCode: String? = null,
    val id: Long? = null,
    val label: String? = null,
    val specurl: String? = null
)
