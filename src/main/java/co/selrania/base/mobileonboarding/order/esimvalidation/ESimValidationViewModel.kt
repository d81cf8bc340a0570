/*
 * Runs the eSIM activation check for one phone number and exposes the result as one observable
 * state. validateActivationData sets Loading, polls SIM details for an acquisition order, sends
 * the SIM number to validation, and merges both results into Success. Any exception along the way
 * is logged and becomes Error.
 */
package co.selrania.base.mobileonboarding.order.esimvalidation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.esim.SimOrderType
import co.selrania.base.data.models.mobile.SimValidationRequestData
import co.selrania.base.domain.usecases.simActivation.PollSimDetailsForActivationDataUseCase
import co.selrania.base.domain.usecases.simActivation.ValidateSimUseCase
import kotlinx.coroutines.launch

class ESimValidationViewModel(
    private val pollSimDetailsUseCase: PollSimDetailsForActivationDataUseCase,
    private val validateSimUseCase: ValidateSimUseCase
) : ViewModel() {

    /**
     * Idle lasts only until the first validateActivationData call; after that the state is
     * Loading, then Success or Error.
     */
    sealed class State {
        object Idle : State()
        object Loading : State()
        data class Error(val exception: Exception) : State()
        data class Success(val data: ESimValidationData) : State()
    }

    /**
     * Compose state, so composables that read state recompose whenever setState replaces it.
     */
    private val stateHolder = mutableStateOf<State>(State.Idle)
    val state: State get() = stateHolder.value

    fun validateActivationData(msisdn: String) {
        viewModelScope.launch {
            setState(State.Loading)
            // Polling must finish first because validation needs its SIM number; a null SIM number
            // makes checkNotNull throw, which ends in Error below.
            try {
                // POLL SIM DATA
                val simDetailsForActivationData = pollSimDetailsUseCase.execute(
                    msisdn = msisdn,
                    simOrderType = SimOrderType.Acquisition
                )

                // VALIDATE SIM
                val validationData = validateSimUseCase.execute(
                    SimValidationRequestData(msisdn, checkNotNull(simDetailsForActivationData.simNumber))
                )

                // DONE
                setState(
                    State.Success(
                        ESimValidationData(
                            simNumber = checkNotNull(simDetailsForActivationData.simNumber),
                            activationCode = simDetailsForActivationData.qrCodeValue,
                            pinCode = simDetailsForActivationData.pinCode,
                            orderType = validationData.orderType,
                            productCategory = validationData.productCategory,
                        )
                    )
                )
            } catch (e: Exception) {
                // The exception is both logged and kept in Error for the UI to read.
                ExceptionLogger.logException(e)
                setState(State.Error(e))
            }
        }
    }

    private fun setState(state: State) {
        stateHolder.value = state
    }
}
