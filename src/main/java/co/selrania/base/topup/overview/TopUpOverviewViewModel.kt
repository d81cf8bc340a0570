/*
 * Loads the top-up overview through TopUpDataProvider and publishes the outcome as a StateFlow of
 * Loading, Success or Error. The value stays null until refreshTopUpOverview is first called.
 */
package co.selrania.base.topup.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.topup.TopUpOverview
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class TopUpOverviewViewModel(private val dataProvider: TopUpDataProvider) : ViewModel() {

    private val _state = MutableStateFlow<State?>(null)
    val state: StateFlow<State?> = _state

    /**
     * Each call starts a new collection in viewModelScope and returns its Job. The state becomes
     * Loading when collection starts and Success for every unwrapped overview emitted. A failure
     * logs the exception, sets a generic Error and ends that collection.
     */
    fun refreshTopUpOverview() = dataProvider.getTopUpOverview()
        .unwrap()
        .onStart { _state.value = State.Loading }
        .onEach { _state.value = State.Success(it) }
        .catch {
            ExceptionLogger.logException(it)
            _state.value = State.Error(ErrorMessage.generic)
        }
        .launchIn(viewModelScope)

    sealed class State {
        object Loading : State()
        class Error(val message: ErrorMessage) : State()
        data class Success(val value: TopUpOverview) : State()
    }
}
