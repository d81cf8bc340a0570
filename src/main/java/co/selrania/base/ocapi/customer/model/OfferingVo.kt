/*
 * Serializable offering record in which every field is optional and defaults to null when absent.
 */
package co.selrania.base.ocapi.customer.model

import co.selrania.base.data.models.product.PriceVo

import kotlinx.serialization.Serializable

@Serializable
public data class OfferingVo (
    val label: String? = null,
    val options: List<OfferingVo>? = null,
    val price: PriceVo? = null,
    val specurl: String? = null,
    val type: String? = null
)
