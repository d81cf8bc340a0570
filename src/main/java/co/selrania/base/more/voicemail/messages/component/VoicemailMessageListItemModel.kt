/*
 * Holds everything one voicemail list row needs to render: the message with its sender name,
 * shared expansion and player state flows, and callbacks that report expansion changes and drive
 * playback.
 */
package co.selrania.base.more.voicemail.messages.component

import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.voicemail.VoicemailMessage
import co.selrania.base.more.voicemail.messages.model.MessageWithSenderDetails
import co.selrania.base.more.voicemail.messages.model.VoicemailPlayerState
import co.selrania.base.ui.IComponentModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The expansion flow holds the currently open message, or null, and the row compares it with its
 * own message to decide whether to expand.
 */
data class VoicemailMessageListItemModel(
    val message: MessageWithSenderDetails,
    val accordionState: StateFlow<VoicemailMessage?>,
    val onAccordionExpansionStateChanged: (Boolean) -> Unit,
    val playerDelegate: VoicemailPlayerDelegate,
    val playerState: StateFlow<GenericState<VoicemailPlayerState>>,
) : IComponentModel
