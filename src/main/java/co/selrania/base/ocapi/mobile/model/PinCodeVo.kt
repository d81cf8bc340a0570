/*
 * Serializable holder for one optional code string; with kotlinx.serialization, a missing key
 * decodes to null.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class PinCodeVo(
    val code: String? = null
)
