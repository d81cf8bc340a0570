/*
 * Loads one inbox message by its id into observable state and reports when a message has been
 * shown. loadInboxMessage sets the state to Loading, then fetches the message list on the view
 * model scope, cache first and network otherwise, and ends in Success or Error. onMessageDisplayed
 * sends seen and read activity and never changes the state.
 */
package co.selrania.base.inboxmessages.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.inbox.InboxMessage
import co.selrania.base.data.models.inbox.InboxMessageActivityType
import co.selrania.base.domain.usecases.inbox.GetInboxMessagesUseCase
import co.selrania.base.domain.usecases.inbox.SendInboxMessagesActivityUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InboxMessageDetailsViewModel(
    private val getInboxMessagesUseCase: GetInboxMessagesUseCase,
    private val sendInboxMessagesActivityUseCase: SendInboxMessagesActivityUseCase,
) : ViewModel() {
    /**
     * Starts in Loading, so observers see the skeleton before any load is requested. state exposes
     * this same flow as read-only.
     */
    private val mutableState by lazy { MutableStateFlow<GenericState<InboxMessage>>(GenericState.Loading()) }
    val state: StateFlow<GenericState<InboxMessage>> by lazy { mutableState }

    fun loadInboxMessage(messageUuid: String) {
        // Set at once, before the coroutine runs, so a reload shows Loading right away.
        mutableState.value = GenericState.Loading()

        viewModelScope.launch {
            // update retries its block if the value changes concurrently, which would repeat the
            // fetch.
            mutableState.update {
                try {
                    val inboxMessages = getInboxMessagesUseCase.execute(FetchPolicy.CACHE_ELSE_NETWORK)
                    // first throws if no message has this id; the catch turns that into the
                    // generic error.
                    val message = inboxMessages.messages.first { it.messageUuid == messageUuid }

                    GenericState.Success(message)
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                    GenericState.Error(ErrorMessage.generic)
                }
            }
        }
    }

    fun onMessageDisplayed(message: InboxMessage, onComplete: (() -> Unit)? = null) {
        viewModelScope.launch {
            try {
                // A message already seen and read sends nothing but still runs onComplete. If a
                // call throws, later steps and onComplete are skipped.
                if (!message.seen) {
                    sendInboxMessagesActivityUseCase.execute(listOf(message.messageUuid), InboxMessageActivityType.SEEN)
                }
                if (!message.read) {
                    sendInboxMessagesActivityUseCase.execute(listOf(message.messageUuid), InboxMessageActivityType.READ)
                }

                onComplete?.invoke()
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }
}
