/*
 * Holds a voicemail message together with a display name and a URI kept as a plain string.
 */
package co.selrania.base.more.voicemail.messages.model

import co.selrania.base.data.models.voicemail.VoicemailMessage

data class SavedVoicemailMessage(
    val message: VoicemailMessage,
    val displayName: String,
    val uri: String
)
