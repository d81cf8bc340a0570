/*
 * Serializable pair of option and status strings, each null when absent from the input.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class Eligibility5GVo(
    val option: String? = null,
    val status: String? = null
)
