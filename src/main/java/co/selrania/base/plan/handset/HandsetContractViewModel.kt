/*
 * Holds the handset contract screen state as a StateFlow that starts at null.
 * refreshHandsetContract loads the contract from the plan data provider into that state. Each
 * refresh emits Loading first, then Success for each loaded value, or Error after logging if the
 * flow fails.
 */
package co.selrania.base.plan.handset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.migration.HandsetContractData
import co.selrania.base.domain.dataproviders.PlanDataProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class HandsetContractViewModel(
    private val dataProvider: PlanDataProvider
) : ViewModel() {

    private val _state = MutableStateFlow<State?>(null)
    val state: StateFlow<State?> = _state

    /**
     * Each call launches a new collection in viewModelScope and returns its Job. Earlier refreshes
     * are not cancelled, so overlapping calls can all write the state.
     */
    fun refreshHandsetContract(): Job =
        dataProvider.getHandsetContract()
            .unwrap()
            .onStart {
                _state.value = State.Loading
            }
            .onEach {
                _state.value = State.Success(value = it)
            }
            .catch { exception ->
                ExceptionLogger.logException(exception)

                _state.value = State.Error(
                    message = ErrorMessage.generic
                )
            }
            .launchIn(viewModelScope)

    sealed class State {
        object Loading : State()
        data class Success(
            val value: HandsetContractData
        ) : State()

        class Error(
            val message: ErrorMessage
        ) : State()
    }
}
