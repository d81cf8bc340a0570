/*
 * Serializable rate record whose four string fields have no defaults, so each is required when
 * decoded.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class Rate(
    val cost: String,
    val currency: String,
    val type: String,
    val unit: String
)
