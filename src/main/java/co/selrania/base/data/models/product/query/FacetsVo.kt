/*
 * Holds a facet name and count; both fields default to null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class FacetsVo(
    val name: String? = null,
    val quantity: Long? = null
)
