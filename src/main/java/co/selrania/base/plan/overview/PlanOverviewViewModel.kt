/*
 * Loads plan overview data and exposes it as a nullable StateFlow, where null means no refresh has
 * run yet. Each refreshPlanOverview call starts a new collection in viewModelScope. It sets
 * Loading on start and Success for each emitted value. On failure it logs the exception and sets a
 * generic Error.
 */
package co.selrania.base.plan.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.domain.dataproviders.PlanDataProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PlanOverviewViewModel(
    private val dataProvider: PlanDataProvider
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Success(val value: PlanOverviewData) : State()
        class Error(val message: ErrorMessage) : State()
    }

    private val _state = MutableStateFlow<State?>(null)
    val state: StateFlow<State?> = _state

    /**
     * Calls are not deduplicated: two quick calls run two collections that write to the same
     * state.
     */
    fun refreshPlanOverview() = dataProvider.getPlanOverviewData()
        .unwrap()
        .onStart {
            _state.value = State.Loading
        }
        .onEach {
            _state.value = State.Success(it)
        }
        .catch {
            ExceptionLogger.logException(it)
            _state.value = State.Error(ErrorMessage.generic)
        }
        .launchIn(viewModelScope)
}
