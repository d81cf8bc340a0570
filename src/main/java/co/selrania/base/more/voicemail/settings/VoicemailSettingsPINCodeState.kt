/*
 * Closed set of states that a voicemail PIN code request moves through: idle, in progress, sent,
 * or failed.
 */
package co.selrania.base.more.voicemail.settings

import co.selrania.base.core.util.ErrorMessage

sealed class VoicemailSettingsPINCodeState {

    object Idle : VoicemailSettingsPINCodeState()

    object RequestInProgress : VoicemailSettingsPINCodeState()

    object Sent : VoicemailSettingsPINCodeState()

    data class Failed(val message: ErrorMessage) : VoicemailSettingsPINCodeState()

}
