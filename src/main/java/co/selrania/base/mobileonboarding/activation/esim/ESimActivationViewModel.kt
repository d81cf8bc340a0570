/*
 * Runs a two-step eSIM activation once, when the view model is created, and exposes the outcome as
 * Compose-observable state. The constructor arguments go straight into a single coroutine started
 * from init. The state moves from Idle to Loading, the use case runs with the request data, and
 * the eSIM service then activates with the code. The result becomes Success or Error.
 */
package co.selrania.base.mobileonboarding.activation.esim

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.mobile.SimActivationRequestData
import co.selrania.base.domain.usecases.simActivation.ActivateSimUseCase
import co.selrania.base.esim.ESimService
import co.selrania.base.esim.activation.ESimActivationError
import kotlinx.coroutines.launch

class ESimActivationViewModel(
    activationData: SimActivationRequestData,
    activationCode: String,
    private val activateSimUseCase: ActivateSimUseCase,
    private val eSimService: ESimService
) : ViewModel() {

    /**
     * Backed by Compose MutableState, so composables that read activationState recompose whenever
     * setActivationState replaces the value.
     */
    private val activationStateHolder: MutableState<State> = mutableStateOf(State.Idle)
    val activationState get() = activationStateHolder.value

    init {
        // Activation starts as soon as the view model is built. Because activateESim is private,
        // this is its only call.
        activateESim(activationData, activationCode)
    }

    private fun activateESim(activationData: SimActivationRequestData, activationCode: String) {
        setActivationState(State.Loading)
        viewModelScope.launch {
            val newState = try {
                // The service step runs only if this call returns without throwing. An exception
                // from either step produces the same Generic error.
                activateSimUseCase.execute(activationData)
                eSimService.activate(activationCode)
                State.Success
            } catch (exception: Exception) {
                ExceptionLogger.logException(exception)
                State.Error(error = ESimActivationError.Generic)
            }
            setActivationState(newState)
        }
    }

    private fun setActivationState(state: State) {
        activationStateHolder.value = state
    }

    sealed class State {
        object Idle : State()
        object Loading : State()
        object Success : State()
        data class Error(val error: ESimActivationError) : State()
    }
}
