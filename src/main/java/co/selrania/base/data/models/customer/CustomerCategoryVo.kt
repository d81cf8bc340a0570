/*
 * Serializable holder for an optional customer category and segment, both null by default.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class CustomerCategoryVo(
    val customerCategory: String? = null,
    val segment: String? = null
)
