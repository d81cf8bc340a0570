/*
 * Loads plan detail and exposes it as a state that starts null, becomes Loading on collection
 * start, then Success for each emitted item or Error on failure. Each refreshPlanDetail call picks
 * its source by whether a plan id was given, collects it in the ViewModel's scope and returns the
 * Job. Earlier Jobs are not cancelled here, so overlapping calls all write to the same state.
 */
package co.selrania.base.plan.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.product.PlanDetailData
import co.selrania.base.domain.dataproviders.PlanDataProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PlanDetailViewModel(
    private val dataProvider: PlanDataProvider
) : ViewModel() {

    sealed class State {
        object Loading : State()

        data class Success(val value: PlanDetailData) : State()

        class Error(val message: ErrorMessage) : State()
    }

    /**
     * Null means no refresh has started yet.
     */
    private val _state: MutableStateFlow<State?> = MutableStateFlow(null)
    val state: StateFlow<State?> = _state

    fun refreshPlanDetail(planId: String?): Job {
        return (
            if (planId == null) {
                dataProvider.getPlanDetailData()
            } else {
                dataProvider.getEligiblePlanDetail(planId)
            }
        )
            .unwrap()
            .onStart {
                _state.value = State.Loading
            }
            .onEach {
                _state.value = State.Success(it)
            }
            .catch {
                // The exception is logged and the screen gets the generic message, not the
                // exception text; catch also ends the flow, so no later Success follows.
                ExceptionLogger.logException(it)
                _state.value = State.Error(ErrorMessage.Companion.generic)
            }
            .launchIn(viewModelScope)
    }
}
