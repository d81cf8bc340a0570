/*
 * Serializable usage amounts; each field defaults to null, so absent keys decode without error.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class UsageVo(
    val data: Double? = null,
    val fixedVoiceToFixed: Double? = null,
    val fixedVoiceToMobile: Double? = null,
    val text: Long? = null,
    val voice: Double? = null,
)
