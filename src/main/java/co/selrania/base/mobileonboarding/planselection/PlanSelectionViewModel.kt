/*
 * Loads everything the plan selection screen needs and exposes it as one observable state. On
 * construction it fetches the eligible plans, the signed-in user's plan type and a first top-up
 * promo concurrently. It then publishes Success, or Error with a retry callback that reruns the
 * whole load. The user and promo lookups swallow their own errors and yield null, so a failed plan
 * fetch is what mainly leads to Error.
 */
package co.selrania.base.mobileonboarding.planselection

import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerType
import co.selrania.base.data.models.customer.UserInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.R
import co.selrania.base.api.authentication.Session
import co.selrania.base.api.authentication.SessionState
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlans
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import co.selrania.base.domain.usecases.simOrder.GetMobileOnboardingEligiblePlansUseCase
import co.selrania.base.model.Text
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * Contract type is checked before customer type, so a prepaid business customer maps to Prepaid
 * and a postpaid business customer maps to PostpaidBusiness; a contract that is neither prepaid
 * nor postpaid, for a non-business customer, yields null.
 */
private fun UserInfo.getPlanType(): PlanType? {
    return when {
        contractType == ContractType.Prepaid -> PlanType.Prepaid
        customerType == CustomerType.Business -> PlanType.PostpaidBusiness
        contractType == ContractType.Postpaid -> PlanType.PostpaidResidential
        else -> null
    }
}

class PlanSelectionViewModel(
    private val getEligiblePlansUseCase: GetMobileOnboardingEligiblePlansUseCase,
    private val session: Session,
    private val userRepo: UserRepository,
    private val topUpDataProvider: TopUpDataProvider,
) : ViewModel() {

    /**
     * Backed by Compose state, so composables that read state recompose after every setState.
     */
    private val stateHolder: MutableState<State> =
        mutableStateOf(State.Idle)

    val state: State
        get() = stateHolder.value

    init {
        getPlans()
    }

    private fun getPlans() {
        viewModelScope.launch {
            try {
                setState(State.Loading)
                // Inside supervisorScope a failing request does not cancel the others; its
                // exception is rethrown at await and handled by the catch below.
                supervisorScope {
                    // The three requests run in parallel and are awaited in order
                    val plansDeferred = async { getEligiblePlansUseCase.execute() }
                    val customerDeferred = async { getUserPlanTypeOrNull() }
                    val topUpDeferred = async { getFirstTopUpPromoOrNull() }

                    setState(State.Success(plans = plansDeferred.await(), customerPlanType = customerDeferred.await(), firstTopUpPromoData = topUpDeferred.await()))
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)

                setState(
                    State.Error(
                        message = ErrorMessage(
                            Text.fromStringRes(R.string.core_error_generic_title),
                            Text.fromStringRes(R.string.mobileonboarding_planselection_error_body)
                        ),
                        onRetry = {
                            getPlans()
                        }
                    )
                )
            }
        }
    }

    private suspend fun getUserPlanTypeOrNull(): PlanType? {
        // Signed-out users skip the repository call and get null.
        return if (session.state == SessionState.UNAUTHENTICATED) {
            null
        } else {
            userRepo.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK)
                .unwrap()
                .catch { }
                .firstOrNull()
                ?.let { userInfo ->
                    userInfo.getPlanType()
                }
        }
    }

    private suspend fun getFirstTopUpPromoOrNull(): FirstTopUpPromoData? {
        return topUpDataProvider.getFirstTopUpPromoData(FetchPolicy.CACHE_ELSE_NETWORK, verifyMsisdn = false)
            .unwrap()
            .catch { }
            .firstOrNull()
            ?.takeIf { it.isEligible }
    }

    private fun setState(state: State) {
        this.stateHolder.value = state
    }

    sealed class State {
        /**
         * Idle holds only until the launched load sets Loading.
         */
        object Idle : State()
        object Loading : State()
        data class Success(
            val plans: MobileOnboardingEligiblePlans,
            val customerPlanType: PlanType?,
            val firstTopUpPromoData: FirstTopUpPromoData?
        ) : State()

        data class Error(val message: ErrorMessage, val onRetry: () -> Unit) : State()
    }
}
