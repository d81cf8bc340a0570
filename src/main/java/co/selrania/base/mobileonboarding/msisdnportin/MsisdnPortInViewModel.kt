/*
 * Holds the phone-number form field and runs a port-in check through the use case, exposing
 * progress as observable Compose state. validatePortInMsisdn checks the field locally first and
 * only then calls the use case in viewModelScope, moving validationState from Idle through Loading
 * to Success or Error. resetValidationState returns it to Idle.
 */
package co.selrania.base.mobileonboarding.msisdnportin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.input.StringFilters
import co.selrania.base.core.input.StringValidators
import co.selrania.base.core.util.ErrorMessageRes
import co.selrania.base.domain.usecases.simOrder.ValidatePortInMsisdnUseCase
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import kotlinx.coroutines.launch

class MsisdnPortInViewModel(
    private val validatePortInMsisdnUseCase: ValidatePortInMsisdnUseCase,
) : ViewModel() {
    val msisdn = MyBaseFormFieldContent(
        initialValue = "",
        inputFilter = StringFilters::numericExtra,
        outputFormatter = StringFilters::numeric,
        validator = StringValidators::phoneNumberBelgian
    )

    /**
     * Only this class writes it, and Compose snapshot state lets readers recompose when it
     * changes.
     */
    var validationState by mutableStateOf<State>(State.Idle)
        private set

    fun isInputValid(): Boolean {
        return msisdn.isValid()
    }

    fun validatePortInMsisdn() {
        // This is set before the local check, so it takes effect even when the method returns
        // early.
        msisdn.showError = true
        if (!isInputValid()) {
            return
        }
        validationState = State.Loading
        viewModelScope.launch {
            try {
                val result = validatePortInMsisdnUseCase.execute(msisdn.value)
                if (result) {
                    validationState = State.Success
                } else {
                    // A rejected number is shown inline on the field with a null Error message;
                    // only thrown exceptions carry the generic message.
                    msisdn.errorResId = R.string.mobileonboarding_portininput_validateportin_error_inline
                    validationState = State.Error()
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                validationState = State.Error(ErrorMessageRes.generic)
            }
        }
    }

    fun resetValidationState() {
        validationState = State.Idle
    }

    sealed class State {
        data class Error(val message: ErrorMessageRes? = null) : State()
        object Idle : State()
        object Loading : State()
        object Success : State()
    }
}
