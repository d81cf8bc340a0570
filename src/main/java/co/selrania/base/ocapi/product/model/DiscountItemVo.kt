/*
 * Serializable container for a nullable list of Discount entries, null when omitted.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountItemVo(
    val discounts: List<Discount>? = null,
)
