/*
 * Holds one plan of an order overview, used there as the current or new plan, pairing a required
 * product with optional prices and labels.
 */
package co.selrania.base.data.models.migration

import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.omapi.Product

/**
 * Only id and product must be given; every other field defaults to null, so a missing price or
 * label stays null.
 */
data class OrderOverviewEntry(
    val id: String,
    val name: String? = null,
    val oneTime: String? = null, // price
    val recurrent: String? = null, // price
    val recurrentDiscountedPrice: Price? = null, // price
    val currency: String? = null,
    val discountLabels: List<String>? = null,
    val specUrl: String? = null,
    val product: Product
)
