/*
 * One plan line of an order overview: its display strings, its discounts and the product it
 * describes.
 */
package co.selrania.base.mybase.migrations

import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.omapi.model.Product

/**
 * Only id and product are required.
 */
data class OrderOverviewEntry(
    val id: String,
    val name: String? = null,
    val oneTime: String? = null,
    val recurrent: String? = null,
    val recurrentDiscountedPrice: Price? = null,
    val currency: String? = null,
    val discountLabels: List<String>? = null,
    val specUrl: String? = null,
    val product: Product,
)
