/*
 * Sealed states for extending a voicemail message; only Error carries data, an ErrorMessage, while
 * the other three are singleton objects.
 */
package co.selrania.base.more.voicemail.messages.model

import co.selrania.base.core.util.ErrorMessage

sealed class VoicemailMessageExtensionState {

    object Extending : VoicemailMessageExtensionState()

    object Extended : VoicemailMessageExtensionState()

    object Idle : VoicemailMessageExtensionState()

    class Error(val message: ErrorMessage) : VoicemailMessageExtensionState()
}
