/*
 * Serializable holder for an optional system name, which is null when absent.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class SystemVo(
    val system: String? = null,
)
