/*
 * Serializable location with an id and name, both of which default to null when missing from
 * decoded input.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class LocationVo(
    val id: String? = null,
    val name: String? = null,
)
