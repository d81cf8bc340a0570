/*
 * Keeps an email form field checked by StringValidators::email and sends its output through
 * UpdateCustomerContactInfoUseCase. Progress is published as a Compose-observable GenericState:
 * submit moves updateEmailState through Loading to Success or Error, and resetState returns it to
 * Idle.
 */
package co.selrania.base.esim.swap

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.input.StringValidators
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.domain.usecases.customer.UpdateCustomerContactInfoUseCase
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import kotlinx.coroutines.launch

class EmailInputViewModel(
    private val useCase: UpdateCustomerContactInfoUseCase,
) : ViewModel() {

    /**
     * The field object is never replaced because email is a read-only delegate, so edits go
     * through the field's own members.
     */
    val email by mutableStateOf(
        MyBaseFormFieldContent<String>(
            "",
            validator = StringValidators::email,
        )
    )

    var updateEmailState by mutableStateOf<GenericState<String?>>(GenericState.Idle())
        private set

    private fun isInputValid(): Boolean {
        // showError is set on every check, whether it passes or fails, before validity is read.
        email.showError = true
        return email.isValid()
    }

    fun submit() {
        viewModelScope.launch {
            // Invalid input returns before Loading is set, so updateEmailState keeps its previous
            // value. On success the state carries the same output that was sent to the use case,
            // with true as the second argument.
            try {
                // 1. Check validation
                if (!isInputValid()) return@launch

                // 2. Update state to loading
                updateEmailState = GenericState.Loading()

                // 3. Call the use case
                useCase.execute(email.output, true)

                // 4. Update state for success
                updateEmailState = GenericState.Success(email.output)
            } catch (e: Exception) {
                // Any exception is logged and reduced to the generic message, so the state keeps
                // no detail of the failure.
                ExceptionLogger.logException(e)
                updateEmailState = GenericState.Error(ErrorMessage.generic)
            }
        }
    }

    fun resetState() {
        updateEmailState = GenericState.Idle()
    }
}
