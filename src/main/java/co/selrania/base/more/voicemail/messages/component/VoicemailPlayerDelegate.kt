/*
 * Groups eight callbacks for voicemail player events; only callback and position carry arguments,
 * a String and a Long.
 */
package co.selrania.base.more.voicemail.messages.component

data class VoicemailPlayerDelegate(
    val onActionsClicked: () -> Unit,
    val onPlayClicked: () -> Unit,
    val onPauseClicked: () -> Unit,
    val onSpeakerEnabled: () -> Unit,
    val onSpeakerDisabled: () -> Unit,
    val onCallbackClicked: (String) -> Unit,
    val onDeleteClicked: () -> Unit,
    val onPositionChanged: (Long) -> Unit
)
