/*
 * Serializable container of Discount entries; an absent discounts field decodes as null.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class DiscountItemVo(
    val discounts: List<Discount>? = null
)
