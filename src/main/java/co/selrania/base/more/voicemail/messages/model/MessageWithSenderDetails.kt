/*
 * Pairs a voicemail message with a sender name that defaults to null.
 */
package co.selrania.base.more.voicemail.messages.model

import co.selrania.base.data.models.voicemail.VoicemailMessage

data class MessageWithSenderDetails(
    val message: VoicemailMessage,
    val senderName: String? = null
)
