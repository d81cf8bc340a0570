/*
 * Holds a serializable data pause flag, which stays null when the field is absent because it
 * defaults to null.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class DataPauseVo(
    val dataPause: Boolean? = null
)
