/*
 * Serializable SIM state; suspended stays null when the input omits it.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class SIMVo(
    val suspended: Boolean? = null
)
