/*
 * Sealed states for loading voicemail messages; Success holds the list of messages with sender
 * details, and Error holds an ErrorMessage.
 */
package co.selrania.base.more.voicemail.messages.model

import co.selrania.base.core.util.ErrorMessage

sealed class VoicemailMessagesState {

    object Empty : VoicemailMessagesState()

    object Loading : VoicemailMessagesState()

    class Success(val value: List<MessageWithSenderDetails>) : VoicemailMessagesState()

    class Error(val message: ErrorMessage) : VoicemailMessagesState()

}
