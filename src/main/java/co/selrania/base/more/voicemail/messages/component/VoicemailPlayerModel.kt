/*
 * Pairs a message's ID, msisdn and duration with the delegate of player callbacks and a StateFlow
 * holding the current GenericState-wrapped VoicemailPlayerState, which collectors observe for
 * changes.
 */
package co.selrania.base.more.voicemail.messages.component

import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.more.voicemail.messages.model.VoicemailPlayerState
import co.selrania.base.ui.IComponentModel
import kotlinx.coroutines.flow.StateFlow

data class VoicemailPlayerModel(
    val messageID: String,
    val msisdn: String,
    val duration: Long,
    val delegate: VoicemailPlayerDelegate,
    val state: StateFlow<GenericState<VoicemailPlayerState>>
) : IComponentModel
