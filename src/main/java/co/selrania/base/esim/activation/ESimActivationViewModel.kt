/*
 * Runs eSIM activation through ESimService on viewModelScope and exposes its progress as Compose
 * state. activateESim sets Loading at once, then Success or Error when the service call ends.
 */
package co.selrania.base.esim.activation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.esim.ESimService
import kotlinx.coroutines.launch

class ESimActivationViewModel(
    private val eSimService: ESimService
) : ViewModel() {

    /**
     * Snapshot state, so composables reading it recompose on each change; only this class assigns
     * it.
     */
    var activationState: State by mutableStateOf(State.Idle)
        private set

    fun activateESim(activationCode: String) {
        activationState = State.Loading

        viewModelScope.launch {
            try {
                eSimService.activate(activationCode)

                activationState = State.Success
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                activationState = State.Error(ESimActivationError.Generic)
            }
        }
    }

    sealed class State {
        // Activation hasn't started
        object Idle : State()

        // We are applying the activation
        object Loading : State()

        // Activation succeeded
        object Success : State()

        // Activation process has errored
        data class Error(val error: ESimActivationError) : State()
    }
}
