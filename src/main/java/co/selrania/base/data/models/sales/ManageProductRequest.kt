/*
 * Request model with optional customer, id, location, offers, product identifier and type.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers may set any subset.
 */
@Serializable
data class ManageProductRequest(
    val customerId: String? = null,
    val id: String? = null,
    val locationId: String? = null,
    val offers: List<Offer>? = null,
    val productIdentifier: String? = null,
    val productType: String? = null
)
