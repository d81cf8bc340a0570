/*
 * Loads the top-up history from the data provider, preferring cached data, and exposes the outcome
 * as a state flow for the screen. Each refresh sets Loading, then Success with the list, or Error
 * with a generic message after logging the exception.
 */
package co.selrania.base.topup.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.topup.ReceivedTopUp
import co.selrania.base.domain.dataproviders.TopUpDataProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class TopUpHistoryViewModel(
    private val dataProvider: TopUpDataProvider
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Success(val value: List<ReceivedTopUp>) : State()
        class Error(val message: ErrorMessage) : State()
    }

    /**
     * Null until the first refresh starts.
     */
    private val _state = MutableStateFlow<State?>(null)
    val state: StateFlow<State?> = _state

    /**
     * Each call launches a separate collection in viewModelScope and returns its Job. Calls that
     * overlap can each write to the state.
     */
    fun refreshTopUpHistory(): Job = dataProvider.getTopUpHistory(FetchPolicy.CACHE_ELSE_NETWORK)
        .unwrap()
        .onStart { _state.value = State.Loading }
        .onEach { _state.value = State.Success(it) }
        .catch {
            ExceptionLogger.logException(it)
            // Every failure maps to the same generic message, whatever its cause.
            _state.value = State.Error(ErrorMessage.generic)
        }
        .launchIn(viewModelScope)
}
