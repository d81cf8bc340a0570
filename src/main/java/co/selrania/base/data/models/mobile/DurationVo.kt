/*
 * Serializable duration with an optional numeric period and unit string, both null when absent.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class DurationVo(
    val period: Long? = null,
    val units: String? = null,
)
