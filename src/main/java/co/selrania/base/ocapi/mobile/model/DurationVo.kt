/*
 * Serializable duration made of a nullable period count and a plain units string.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class DurationVo(
    val period: Long? = null,
    val units: String? = null
)
