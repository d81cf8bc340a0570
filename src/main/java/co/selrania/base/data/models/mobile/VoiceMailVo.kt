/*
 * Holds one voicemail entry for kotlinx.serialization; only id, sendDate, senderPhoneNumber and
 * type are required, and every other field defaults to null when absent.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class VoiceMailVo(
    val deleteDate: String? = null,
    val deleteInDays: Long? = null,
    val duration: Long? = null,
    val id: String,
    val playDate: String? = null,
    val played: Boolean? = null,
    val saved: Boolean? = null,
    val sendDate: String,
    val senderPhoneNumber: String,
    val type: String,
    val urgent: Boolean? = null
)
