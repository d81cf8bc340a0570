/*
 * Decodes a list of discounts with kotlinx.serialization; a missing field leaves the list null.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class DiscountItemsVo(
    val discounts: List<Discounts>? = null
)
