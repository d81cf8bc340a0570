/*
 * Serializable holder pairing an external product code with an overriding price string.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class OverriddenPrice(
    val externalProductcode: String? = null,
    val value: String? = null,
)
