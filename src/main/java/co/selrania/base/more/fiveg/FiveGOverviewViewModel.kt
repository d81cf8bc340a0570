/*
 * Loads 5G eligibility as the list state and caches each emitted value, so that activate can read
 * its option as the contract number. Activation runs on viewModelScope and reports Loading,
 * Success or Error through activationRequestState. On success it refreshes the eligibility and
 * starts the progress use case, whose flow is exposed as activationProcessState.
 */
package co.selrania.base.more.fiveg

import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericListViewModel
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.fiveg.FiveGActivation
import co.selrania.base.data.models.fiveg.FiveGEligibility
import co.selrania.base.domain.dataproviders.FiveGDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class FiveGOverviewViewModel(
    private val fiveGDataProvider: FiveGDataProvider,
    private val fiveGActivationProgressUseCase: FiveGActivationProgressUseCase
) : GenericListViewModel<FiveGEligibility>() {

    private var lastFiveGEligibility: FiveGEligibility? = null

    override val initialState: GenericState<FiveGEligibility> = GenericState.Loading()

    private val _activationRequestState: MutableStateFlow<GenericState<Unit>> by lazy {
        // Starts as Idle, so observers see no request until activate runs.
        MutableStateFlow(GenericState.Idle())
    }
    val activationRequestState: Flow<GenericState<Unit>> by lazy { _activationRequestState }

    val activationProcessState: Flow<FiveGActivation?> by lazy { fiveGActivationProgressUseCase.activationProcessState }

    override fun fetch() =
            fiveGDataProvider
                    .getEligibilityStatus()
                    .unwrap()
                    .onEach {
                        // This is the only place the cache is set; until the fetch flow emits,
                        // activate has no contract number and fails.
                        lastFiveGEligibility = it
                    }

    /**
     * Returns false after setting Error when no contract number is cached; true only means the
     * request was launched, not that it succeeded.
     */
    fun activate(): Boolean {
        val contractNumber = lastFiveGEligibility?.option

        if (contractNumber == null) {
            _activationRequestState.value = GenericState.Error(ErrorMessage.generic)
            return false
        }

        fiveGDataProvider
                .activate(contractNumber)
                .unwrap()
                .onStart { _activationRequestState.value = GenericState.Loading() }
                .onEach {
                    _activationRequestState.value = GenericState.Success(Unit)
                    refresh()
                    fiveGActivationProgressUseCase.executeIn()
                }
                .catch {
                    _activationRequestState.value = GenericState.Error(ErrorMessage.generic)
                    ExceptionLogger.logException(it)
                }
                .launchIn(viewModelScope)
        return true
    }
}
