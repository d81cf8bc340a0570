/*
 * Holds the inbox overview screen's state: the loaded messages, a one-shot error message and
 * whether all messages are shown. Construction starts a cache-first load, and a refresh prefers
 * the network. Displaying unseen messages and deleting a message report activity through a use
 * case, and a delete then reloads the list; only a failed delete surfaces an error.
 */
package co.selrania.base.inboxmessages.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.inbox.InboxMessage
import co.selrania.base.data.models.inbox.InboxMessageActivityType
import co.selrania.base.data.models.inbox.InboxMessages
import co.selrania.base.domain.usecases.inbox.GetInboxMessagesUseCase
import co.selrania.base.domain.usecases.inbox.SendInboxMessagesActivityUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InboxMessagesOverviewViewModel(
    private val getInboxMessagesUseCase: GetInboxMessagesUseCase,
    private val sendInboxMessagesActivityUseCase: SendInboxMessagesActivityUseCase
) : ViewModel() {

    private val _state: MutableStateFlow<GenericState<InboxMessages>>
    val state: StateFlow<GenericState<InboxMessages>>
        get() = _state

    private val _errorState = MutableStateFlow<ErrorMessage?>(null)
    val errorState: StateFlow<ErrorMessage?>
        get() = _errorState

    private val _showAllMessages = MutableStateFlow(false)
    val showAllMessages: StateFlow<Boolean>
        get() = _showAllMessages

    init {
        // Must be assigned before the fetch below, whose coroutine updates it.
        _state = MutableStateFlow(GenericState.Loading())
        fetchInboxMessages()
    }

    /**
     * Loading is not re-emitted, so the current list stays visible until the new result replaces
     * it. If the state changes while the fetch runs, update re-runs its lambda and so fetches
     * again.
     */
    private fun fetchInboxMessages(policy: FetchPolicy = FetchPolicy.CACHE_ELSE_NETWORK) {
        viewModelScope.launch {
            _state.update {
                try {
                    val inboxMessages = getInboxMessagesUseCase.execute(policy)
                    GenericState.Success(inboxMessages)
                } catch (exception: Exception) {
                    ExceptionLogger.logException(exception)
                    // Any failure replaces the shown list with the generic error.
                    GenericState.Error(ErrorMessage.generic)
                }
            }
        }
    }

    fun refresh() {
        // A refresh asks the server; the cached list only stands in when that call fails.
        fetchInboxMessages(FetchPolicy.NETWORK_ELSE_CACHE)
    }

    fun onShowAllMessagesClicked() {
        // One-way flag; nothing here sets it back to false.
        _showAllMessages.update { true }
    }

    fun onMessagesDisplayed(messages: List<InboxMessage>) {
        viewModelScope.launch {
            // Only unseen messages are sent: three displayed with one seen sends two UUIDs. The
            // local seen flags stay unchanged until a reload.
            val messageUuids = messages.filter { !it.seen }
                .map { it.messageUuid }

            if (messageUuids.isNotEmpty()) {
                try {
                    sendInboxMessagesActivityUseCase.execute(messageUuids, InboxMessageActivityType.SEEN)
                } catch (exception: Exception) {
                    ExceptionLogger.logException(exception)
                }
            }
        }
    }

    fun onMessageDeleted(message: InboxMessage) {
        viewModelScope.launch {
            try {
                sendInboxMessagesActivityUseCase.execute(listOf(message.messageUuid), InboxMessageActivityType.DELETED)
            } catch (exception: Exception) {
                ExceptionLogger.logException(exception)
                _errorState.value = ErrorMessage.generic
            }
            // Reloads with the cache-first default even when reporting the delete failed.
            fetchInboxMessages()
        }
    }

    fun onErrorStateDisplayed() {
        // Cleared once shown, so the same error is not displayed twice.
        _errorState.update { null }
    }
}
