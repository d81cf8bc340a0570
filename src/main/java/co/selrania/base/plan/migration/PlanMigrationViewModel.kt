/*
 * Exposes the eligible-plans overview to the UI as a StateFlow and creates migration orders
 * through PlanDataProvider. The state stays null until refreshEligiblePlansOverview is first
 * called. Each call starts a new collection in viewModelScope that moves the state through Loading
 * to Success or Error. createMigrationOrder does not touch this state and hands its result or
 * failure straight to the caller.
 */
package co.selrania.base.plan.migration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.product.EligiblePlansOverviewData
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.domain.dataproviders.PlanDataProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PlanMigrationViewModel(private val dataProvider: PlanDataProvider) : ViewModel() {
    sealed class State {
        object Loading : State()

        class Error(val message: ErrorMessage) : State()

        data class Success(val value: EligiblePlansOverviewData) : State()
    }

    /**
     * Null means no refresh has been started yet.
     */
    private val _state: MutableStateFlow<State?> = MutableStateFlow(null)
    val state: StateFlow<State?> = _state

    /**
     * Each emission replaces the state with Success. catch logs the failure, sets a generic Error
     * and ends that collection, so no later values arrive until the next call, which returns a new
     * Job.
     */
    fun refreshEligiblePlansOverview() = dataProvider.getEligiblePlanOverview()
        .unwrap()
        .onStart { _state.value = State.Loading }
        .onEach { _state.value = State.Success(it) }
        .catch { exception ->
            ExceptionLogger.logException(exception)
            _state.value = State.Error(ErrorMessage.generic)
        }
        .launchIn(viewModelScope)

    /**
     * Only the first value of the order flow is awaited. An empty flow makes first throw, and
     * every failure propagates to the suspending caller.
     */
    suspend fun createMigrationOrder(planId: String): ReviewOrderData =
        dataProvider.createPlanOrder(
            newPlanId = planId,
        ).unwrap().first()
}
