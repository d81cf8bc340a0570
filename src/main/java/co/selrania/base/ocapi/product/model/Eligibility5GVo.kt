/*
 * Serializable holder of optional option and status strings, both defaulting to null.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class Eligibility5GVo(
    val option: String? = null,
    val status: String? = null
)
