/*
 * Serializable service record; only servicetype is required, while experience and specifications
 * default to null.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class Service(
    val experience: Experience? = null,
    val servicetype: String,
    val specifications: List<Specification>? = null
)
