/*
 * Fetches usage details from the network only and exposes the progress as a StateFlow. Each
 * refreshUsageDetails call collects the provider's flow in viewModelScope: it sets Loading first,
 * then Success for each emitted value, or logs the error and sets Error.
 */
package co.selrania.base.usage.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.usage.UsageDetailData
import co.selrania.base.domain.dataproviders.UsageDataProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class UsageDetailViewModel(
    private val dataprovider: UsageDataProvider
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Success(val value: UsageDetailData) : State()
        data class Error(val message: ErrorMessage) : State()
    }

    /**
     * Stays null until refreshUsageDetails is first called, so observers must handle null.
     */
    private val _state: MutableStateFlow<State?> = MutableStateFlow(null)
    val state: StateFlow<State?> = _state

    /**
     * Each call launches a new collection, and running ones all write to the same state.
     */
    fun refreshUsageDetails(): Job {
        return dataprovider.getUsageDetail(FetchPolicy.NETWORK_ONLY)
            .unwrap()
            .onStart {
                _state.value = State.Loading
            }
            .onEach { usageDetails ->
                _state.value = State.Success(usageDetails)
            }
            .catch { error ->
                ExceptionLogger.logException(error)
                // The error is only logged, and the UI gets the generic message.
                _state.value = State.Error(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)
    }
}
