/*
 * Runs address validation and exposes the result as Compose state. validateAddress sets Loading,
 * calls the use case in viewModelScope, then sets Success with the checked address or maps the
 * failure to Idle or Error. resetState returns the screen to Idle. The form contents are read from
 * the use case, so this class holds only the outcome state.
 */
package co.selrania.base.mobileonboarding.identification.onfido.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.util.ErrorMessageRes
import co.selrania.base.data.models.address.AddressException
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.mobileonboarding.core.AddressRequiredFieldMissing
import co.selrania.base.mobileonboarding.core.ValidateAddressUseCase
import co.selrania.base.mobileonboarding.core.addressinput.AddressInputContent
import kotlinx.coroutines.launch

class OnfidoAddressInputViewModel(
    private val validateAddressUseCase: ValidateAddressUseCase,
) : ViewModel() {

    /**
     * Private writable state behind the read-only state property, so only this class can change
     * it; Compose readers recompose on each write.
     */
    private val stateDelegate: MutableState<State> = mutableStateOf(State.Idle)
    val state: State by stateDelegate

    /**
     * Reads the use case's address on every access rather than keeping its own field.
     */
    val address: AddressInputContent
        get() = validateAddressUseCase.address

    fun validateAddress() {
        viewModelScope.launch {
            setState(State.Loading)
            // For a given result only one branch fires: on success exceptionOrNull is null, and on
            // failure onSuccess is skipped.
            validateAddressUseCase().apply {
                onSuccess { address ->
                    setState(State.Success(address))
                }
                exceptionOrNull()?.let { e ->
                    setState(toAddressValidationState(e))
                }
            }
        }
    }

    fun resetState() {
        setState(State.Idle)
    }

    // A missing required field is not reported as an error, the form simply stays idle.
    private fun toAddressValidationState(e: Throwable): State =
        when (e) {
            is AddressRequiredFieldMissing -> State.Idle
            is AddressException -> State.Error(
                with(ValidateAddressUseCase) { e.getErrorMessage() } ?: ErrorMessageRes.generic,
            )
            else -> State.Error(ErrorMessageRes.generic)
        }

    private fun setState(state: State) {
        stateDelegate.value = state
    }

    sealed class State {
        data class Error(val message: ErrorMessageRes) : State()

        object Idle : State()

        object Loading : State()

        data class Success(val address: ContactAddress) : State()
    }
}
