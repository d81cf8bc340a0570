/*
 * Holds an editable copy of a user's usage-alert channels. refreshUsageAlertChannels loads them
 * into a Loading, Success or Error state and records the loaded set as the saved baseline.
 * addChannel and removeChannel change only a Success state and do so locally. updateChannels sends
 * the edited list and makes the server's answer both the new state and the new baseline. Each
 * emission seen by a collector of state is compared with the baseline to publish
 * pendingChangeCount, so the count only updates while state is being collected.
 */
package co.selrania.base.more.usagealerts.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.usagealert.UsageAlertChannel
import co.selrania.base.data.models.usagealert.UsageAlertChannelType
import co.selrania.base.domain.dataproviders.UsageAlertDataProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class UsageAlertChannelViewModel(
    private val dataProvider: UsageAlertDataProvider,
) : ViewModel() {

    /**
     * Last set confirmed by the server, used as the baseline for counting edits; while it is null
     * the pending count stays 0.
     */
    private var savedChannels: UsageAlertChannels? = null

    private val _state = MutableStateFlow<State?>(null)
    val state: Flow<State?> = _state.onEach {
        // Loading, Error, a null state or a missing baseline all give 0 pending changes.
        val count = if (it is State.Success && savedChannels != null) {
            countPendingChanges(it.value, savedChannels!!)
        } else {
            0
        }
        _pendingChangeCount.value = count
    }

    private val _pendingChangeCount = MutableStateFlow(0)
    val pendingChangeCount: StateFlow<Int> = _pendingChangeCount

    fun refreshUsageAlertChannels(policy: FetchPolicy = FetchPolicy.default): Job =
        dataProvider.getUsageAlertOverview(policy)
            .unwrap()
            .onStart { _state.value = State.Loading }
            .onEach { overview ->
                val channels = overview.channels.toUsageAlertChannels()
                // The baseline is set before the state, so this Success is compared with itself
                // and the count resets to 0.
                savedChannels = channels
                _state.value = State.Success(channels)
            }
            .catch {
                // A response with no SMS channel makes toUsageAlertChannels throw, and that also
                // ends up here as an Error state.
                ExceptionLogger.logException(it)
                _state.value = State.Error(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)

    fun addChannel(type: UsageAlertChannelType, value: String) {
        // Edits are ignored unless channels are loaded.
        val state = _state.value as? State.Success ?: return

        val channel = UsageAlertChannel(type, value)

        // SMS always replaces the second phone, because phone1 cannot be edited here; an e-mail
        // fills email1 first and then overwrites email2; other types are dropped.
        val newState = when {
            type == UsageAlertChannelType.SMS ->
                state.value.copy(phone2 = channel)
            type == UsageAlertChannelType.Email && state.value.email1 == null ->
                state.value.copy(email1 = channel)
            type == UsageAlertChannelType.Email ->
                state.value.copy(email2 = channel)
            else ->
                return
        }

        _state.value = State.Success(newState)
    }

    fun removeChannel(type: UsageAlertChannelType, index: Int) {
        // Throws IllegalArgumentException for any other index, even when no Success state exists.
        require(index in 0..1)

        val state = _state.value as? State.Success ?: return

        val newState = when {
            // For SMS the index is ignored and only the second phone is cleared.
            type == UsageAlertChannelType.SMS ->
                state.value.copy(phone2 = null)
            // Removing the first e-mail moves the second one up, which keeps email2 empty whenever
            // email1 is empty.
            type == UsageAlertChannelType.Email && index == 0 ->
                state.value.copy(email1 = state.value.email2, email2 = null)
            type == UsageAlertChannelType.Email && index == 1 ->
                state.value.copy(email2 = null)
            else ->
                return
        }

        _state.value = State.Success(newState)
    }

    private fun countPendingChanges(pending: UsageAlertChannels, saved: UsageAlertChannels): Int {
        // A changed second e-mail is not counted when the saved second e-mail only moved up to the first slot
        return ((if(pending.phone1.value != saved.phone1.value) 1 else 0)
                + (if(pending.phone2?.value != saved.phone2?.value) 1 else 0)
                + (if(pending.email1?.value != saved.email1?.value) 1 else 0)
                + (if(pending.email2?.value != saved.email2?.value) {
                // Example: saved e-mails are a and b, and index 0 is removed, so pending is b and
                // null. email1 adds 1, and email2 adds 0 because pending email1 equals saved
                // email2, giving a total of 1.
                if(pending.email1?.value != saved.email2?.value)
                    1
                else
                    0
            }
                else 0))
    }

    suspend fun updateChannels() {
        val state = _state.value as? State.Success ?: return
        // Only the first response emission is used. A failure, or a response with no SMS channel,
        // propagates to the caller and leaves the state unchanged.
        val channels = dataProvider.updateAlertChannels(state.value.toList())
            .unwrap()
            .first()
            .channels
            .let {
                val phoneNumbers = it.filter { it.type == UsageAlertChannelType.SMS }
                val emails = it.filter { it.type == UsageAlertChannelType.Email }
                UsageAlertChannels(
                    phone1 = phoneNumbers[0],
                    phone2 = phoneNumbers.getOrNull(1),
                    email1 = emails.getOrNull(0),
                    email2 = emails.getOrNull(1),
                )
            }
        // Same order as in refresh, so the new baseline gives a pending count of 0.
        savedChannels = channels
        _state.value = State.Success(channels)
    }

    fun clearData() {
        onCleared()
    }

    override fun onCleared() {
        super.onCleared()

        _state.value = null
        savedChannels = null
    }

    sealed class State {
        object Loading : State()
        class Error(val message: ErrorMessage) : State()
        class Success(val value: UsageAlertChannels) : State()
    }

    companion object {
        private const val TAG = "UsageAlertChannelViewModel"
    }
}
