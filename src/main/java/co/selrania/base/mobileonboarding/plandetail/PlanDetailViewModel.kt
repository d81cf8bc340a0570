/*
 * Loads one mobile-onboarding plan's details by id and exposes the outcome as Compose-observable
 * state that moves from Idle to Loading, then to Success or Error. getPlanDetail runs the use case
 * in viewModelScope, resolves the plan type and wraps both in PlanDetails. Any thrown exception, a
 * missing type or a prepaid plan is logged and becomes a generic error. Each call launches its own
 * coroutine, so with overlapping calls the last one to finish sets the final state.
 */
package co.selrania.base.mobileonboarding.plandetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.domain.usecases.simOrder.GetMobileOnboardingPlanDetailsUseCase
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.core.model.toMOPlanType
import kotlinx.coroutines.launch

class PlanDetailViewModel(
    private val planDetailsUseCase: GetMobileOnboardingPlanDetailsUseCase
) : ViewModel() {

    /**
     * Backed by mutableStateOf, so each assignment below triggers recomposition of readers; only
     * this class can assign it.
     */
    var state: GenericState<PlanDetails> by mutableStateOf(GenericState.Idle())
        private set

    fun getPlanDetail(planId: String) {
        viewModelScope.launch {
            try {
                state = GenericState.Loading()
                val info = planDetailsUseCase.execute(planId)
                // Null here covers both an absent type and one toMOPlanType cannot map; either way
                // it becomes the generic error.
                val type = info.type?.toMOPlanType(planId) ?: throw Exception("Invalid plan type")
                // Prepaid is rejected so that Success only ever carries a non-prepaid type.
                if (type is MOPlanType.Prepaid) throw IllegalStateException("Plan detail is not available for prepaid")
                val planDetail = PlanDetails(info, type)
                state = GenericState.Success(planDetail)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                state = GenericState.Error(ErrorMessage.generic)
            }
        }
    }

    companion object {
        /**
         * Pairs the raw info with its already resolved type, so screens need not map the type
         * again.
         */
        data class PlanDetails(
            val info: MobileOnboardingEligiblePlanInfo,
            val planType: MOPlanType
        )
    }
}
