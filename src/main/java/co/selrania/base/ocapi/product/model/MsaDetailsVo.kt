/*
 * Serializable master agreement details; every field defaults to null, so decoding accepts input
 * without these keys.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class MsaDetailsVo(
    val bundles: List<OfferingVo>? = null,
    val id: String? = null,
    val masterAgreementName: String? = null
)
