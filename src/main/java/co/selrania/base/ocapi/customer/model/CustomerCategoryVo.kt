/*
 * Serializable pair of optional customer category and segment strings, null when absent.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerCategoryVo(
    val customerCategory: String? = null,
    val segment: String? = null,
)
