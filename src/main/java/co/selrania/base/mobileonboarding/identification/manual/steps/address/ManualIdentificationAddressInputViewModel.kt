/*
 * Checks the legal address and, when the billing input is required, the billing address, running
 * both validation use cases as concurrent coroutines. Each outcome goes into its own state flow,
 * and the two flows are combined into one dual state for the screen. The address content that is
 * validated is read from the use cases themselves. validateAddress must be called to leave Idle,
 * and resetAddressValidationState returns both sides to Idle.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessageRes
import co.selrania.base.data.models.address.AddressException
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.mobileonboarding.core.AddressRequiredFieldMissing
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.ValidateAddressUseCase
import co.selrania.base.mobileonboarding.core.addressinput.AddressInputContent
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.core.model.showBillingAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ManualIdentificationAddressInputViewModel(
    private val planType: MOPlanType,
    internal val validateLegalAddressUseCase: ValidateAddressUseCase,
    internal val validateBillingAddressUseCase: ValidateAddressUseCase,
) : ViewModel() {

    /**
     * Result of one address check; Idle also stands for a missing required field, as mapped in
     * toAddressValidationState.
     */
    internal sealed class AddressValidationState {
        object Idle : AddressValidationState()
        object Loading : AddressValidationState()
        data class Error(val message: ErrorMessageRes) : AddressValidationState()
        data class Success(val address: ContactAddress) : AddressValidationState()
    }

    /**
     * Written by validateAddress and resetAddressValidationState; any change re-runs the merge in
     * stateAddressValidation.
     */
    internal val stateLegalAddressValidation: MutableStateFlow<AddressValidationState> =
        MutableStateFlow(AddressValidationState.Idle)

    internal val stateBillingAddressValidation: MutableStateFlow<AddressValidationState> =
        MutableStateFlow(AddressValidationState.Idle)

    sealed class DualAddressValidationState {
        object Idle : DualAddressValidationState()
        object Loading : DualAddressValidationState()
        data class Error(val messages: ManualIdentificationAddressInputErrors) : DualAddressValidationState()
        data class Success(val legalAddress: ContactAddress, val billingAddress: ContactAddress?) : DualAddressValidationState()
    }

    // Combined validation state of the legal and the billing address
    val stateAddressValidation: Flow<DualAddressValidationState> = combine(
        stateLegalAddressValidation,
        stateBillingAddressValidation,
    ) { legalAddressState, billingAddressState ->
        mergeValidationStates(legalAddressState, billingAddressState)
    }

    /**
     * Starts as true, and every getAddressInputData call wraps this same instance.
     */
    private val useLegalAddressAsBillingAddress = MyBaseFormFieldContent(true)

    /**
     * Read from the use case on each access, so the data handed to the UI is the same content the
     * use case validates.
     */
    private val addressInputContent: AddressInputContent
        get() = validateLegalAddressUseCase.address

    private val billingAddressInputContent: AddressInputContent
        get() = validateBillingAddressUseCase.address

    fun getAddressInputData() = ManualIdentificationAddressInputData(
        legalAddress = addressInputContent,
        billingAddress = billingAddressInputContent,
        showBillingAddressCheckBox = planType.showBillingAddress,
        useLegalAddressAsBillingAddress = useLegalAddressAsBillingAddress
    )

    fun validateAddress() {
        viewModelScope.launch {
            // Child coroutine, so legal and billing validation run at the same time within
            // viewModelScope.
            launch {
                stateLegalAddressValidation.value = AddressValidationState.Loading
                validateLegalAddressUseCase()
                    .onSuccess { address -> stateLegalAddressValidation.value = AddressValidationState.Success(address) }
                    .onFailure { throwable ->
                        ExceptionLogger.logException(throwable)
                        stateLegalAddressValidation.value = toAddressValidationState(throwable)
                    }
            }
            // Decided at call time; when billing input is not required, no billing request is
            // made.
            if (getAddressInputData().isBillingAddressInputRequired) {
                launch {
                    stateBillingAddressValidation.value = AddressValidationState.Loading
                    validateBillingAddressUseCase()
                        .onSuccess { address -> stateBillingAddressValidation.value = AddressValidationState.Success(address) }
                        .onFailure { throwable ->
                            ExceptionLogger.logException(throwable)
                            stateBillingAddressValidation.value = toAddressValidationState(throwable)
                        }
                }
            } else {
                // Clears any earlier billing Success or Error so a stale result does not enter the
                // merge.
                stateBillingAddressValidation.value = AddressValidationState.Idle
            }
        }
    }

    fun resetAddressValidationState() {
        stateLegalAddressValidation.value = AddressValidationState.Idle
        stateBillingAddressValidation.value = AddressValidationState.Idle
    }

    /**
     * Order of checks sets precedence: Loading, then full Success, then legal-only Success, then
     * Error, else Idle.
     */
    private fun mergeValidationStates(
        legalState: AddressValidationState,
        billingState: AddressValidationState,
    ): DualAddressValidationState {
        // Loading wins, e.g. legal Error with billing Loading still yields Loading until both
        // finish.
        if (legalState is AddressValidationState.Loading || billingState is AddressValidationState.Loading) {
            return DualAddressValidationState.Loading
        }
        if (legalState is AddressValidationState.Success && billingState is AddressValidationState.Success) {
            return DualAddressValidationState.Success(legalState.address, billingState.address)
        }
        // isBillingAddressInputRequired is read again at merge time, so legal Success with billing
        // Idle counts as success with a null billing address only when billing is not required.
        if (legalState is AddressValidationState.Success && !getAddressInputData().isBillingAddressInputRequired) {
            return DualAddressValidationState.Success(legalState.address, null)
        }
        // Both messages are kept when both fail; a Success on the other side is not reported.
        if (legalState is AddressValidationState.Error || billingState is AddressValidationState.Error) {
            return DualAddressValidationState.Error(
                ManualIdentificationAddressInputErrors(
                    legalAddressError = (legalState as? AddressValidationState.Error)?.message,
                    billingAddressError = (billingState as? AddressValidationState.Error)?.message,
                )
            )
        }
        // Reached e.g. when legal succeeded but a required billing address is still Idle because a
        // required field was missing.
        return DualAddressValidationState.Idle
    }

    /**
     * A missing required field becomes Idle rather than Error, so no error message is produced for
     * it. Other AddressException cases take the message from the ValidateAddressUseCase extension,
     * falling back to the generic message when that returns null.
     */
    internal fun toAddressValidationState(throwable: Throwable): AddressValidationState {
        return when (throwable) {
            is AddressRequiredFieldMissing -> AddressValidationState.Idle
            is AddressException -> AddressValidationState.Error(
                with(ValidateAddressUseCase) { throwable.getErrorMessage() } ?: ErrorMessageRes.generic
            )
            else -> AddressValidationState.Error(ErrorMessageRes.generic)
        }
    }
}
