/*
 * Holds a serializable voicemail record whose send and delete times are epoch-millisecond values,
 * built from a VoiceMailVo by the companion's conversion.
 */
package co.selrania.base.data.models.voicemail

import co.selrania.base.data.models.mobile.VoiceMailVo
import co.selrania.base.util.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class VoicemailMessage(
    val id: String,
    val senderMsisdn: String,
    val sendTimestamp: Long,
    val deleteTimestamp: Long,
    val played: Boolean,
    val duration: Long
) {

    companion object {
        /**
         * Returns null rather than a partial message when either date fails to parse with the
         * shared pattern.
         */
        fun from(message: VoiceMailVo): VoicemailMessage? {
            val sendMillis = DateTime.parseLocalDateToMillisOrNull(
                message.sendDate,
                "yyyy-MM-dd'T'HH:mm:ss",
            ) ?: return null

            // A null deleteDate and an unparsable one both end the conversion with null, so
            // messages lacking a delete time are dropped.
            val deleteMillis = message.deleteDate?.let {
                DateTime.parseLocalDateToMillisOrNull(
                    it,
                    "yyyy-MM-dd'T'HH:mm:ss",
                )
            } ?: return null

            // A missing played flag becomes false and a missing duration becomes 0.
            return VoicemailMessage(
                id = message.id,
                senderMsisdn = message.senderPhoneNumber,
                sendTimestamp = sendMillis,
                deleteTimestamp = deleteMillis,
                played = message.played ?: false,
                duration = message.duration ?: 0
            )
        }
    }
}
