/*
 * Immutable playback snapshot for one voicemail message: its Uri, playing and speaker flags, and
 * position and duration in milliseconds.
 */
package co.selrania.base.more.voicemail.messages.model

import android.net.Uri

import co.selrania.base.data.models.voicemail.VoicemailMessage

data class VoicemailPlayerState(
    val voicemailMessage: VoicemailMessage,
    val uri: Uri,
    val isPlaying: Boolean,
    val isSpeakerOn: Boolean,
    val positionInMillis: Int,
    val durationInMillis: Int
)
