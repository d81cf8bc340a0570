/*
 * Serializable barring model; every field is nullable and defaults to null when missing from
 * input.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class BarringVo(
    val barringSettings: List<BarringSettingVo>? = null,
    val label: String? = null,
    val specurl: String? = null
)
