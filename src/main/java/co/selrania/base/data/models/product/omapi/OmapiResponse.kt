/*
 * Holds the single product object at the root of a serialized response.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

/**
 * Decoding fails when the product field is missing, since it has no default.
 */
@Serializable
data class OmapiResponse(
    val product: Product,
)
