/*
 * Serializable record of a product offering; every field is nullable with a null default, so input
 * with missing keys still decodes.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class OfferingVo(
    val activePlan: Boolean? = null,
    val externalProductCode: String? = null,
    val name: String? = null,
    val price: MSAPriceVo? = null,
    val productofferingid: Long? = null,
    val specurl: String? = null,
)
