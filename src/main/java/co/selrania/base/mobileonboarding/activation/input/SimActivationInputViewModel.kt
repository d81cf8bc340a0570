/*
 * Holds the SIM activation form (order number, phone number, SIM number) and publishes the outcome
 * of checking it as a Compose-observed validationState. Each field starts from its prefill value
 * and is disabled when one was given, and flowType plus the SIM number length decide which fields
 * are shown. validateInput first turns on inline errors and checks the visible fields locally,
 * then takes one of two paths: Online sends a single validation request, while GreyChannel runs
 * two remote checks in parallel and builds the success data itself. Field-level server failures
 * set that field's errorResId, while other failures become an Error state that may carry a title
 * and body.
 */
package co.selrania.base.mobileonboarding.activation.input

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.R
import co.selrania.base.api.authentication.Session
import co.selrania.base.api.authentication.SessionState
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.input.StringFilters
import co.selrania.base.core.input.StringValidators
import co.selrania.base.core.input.filterNumericExtra
import co.selrania.base.core.util.ErrorMessageRes
import co.selrania.base.core.util.orNullIfBlank
import co.selrania.base.data.models.mobile.InvalidSimNumberException
import co.selrania.base.data.models.mobile.MsisdnNotFoundException
import co.selrania.base.data.models.mobile.OrderNumberNotFoundException
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.mobile.SimAlreadyActiveException
import co.selrania.base.data.models.mobile.SimValidationException
import co.selrania.base.data.models.mobile.SimValidationRequestData
import co.selrania.base.data.models.mobile.SimValidationResponseData
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.domain.usecases.simActivation.ValidateSimUseCase
import co.selrania.base.domain.usecases.simOrder.ValidatePortInMsisdnUseCase
import co.selrania.base.domain.usecases.simOrder.ValidateSimNumberUseCase
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SimActivationInputViewModel(
    private val flowType: MOFlowType,
    private val orderType: OrderType?,
    private val prefillValues: SimActivationInputPrefillValues,
    private val validatePortInMsisdnUseCase: ValidatePortInMsisdnUseCase,
    private val validateSimNumberUseCase: ValidateSimNumberUseCase,
    private val validateSimUseCase: ValidateSimUseCase,
    private val session: Session
) : ViewModel() {

    /**
     * An Error without a message is used when the problem is already shown inline on a field; one
     * with an ErrorMessageRes carries a title and body to present instead.
     */
    sealed class State {
        object Idle : State()
        data class Loading(
            @StringRes
            val titleResId: Int,
            @StringRes
            val descriptionResId: Int
        ) : State()

        /**
         * Not a State itself; it only travels inside SimValidationSuccess, pairing the request
         * that was sent with the response it produced.
         */
        class SimValidationData constructor(
            val simValidationRequestData: SimValidationRequestData,
            val simValidationResponseData: SimValidationResponseData,
        )

        data class SimValidationSuccess(
            val simValidationData: SimValidationData
        ) : State()

        data class Error(
            val message: ErrorMessageRes? = null
        ) : State()
    }

    /**
     * Backed by Compose mutable state, so each assignment below notifies observers; only this
     * class can assign it.
     */
    var validationState: State by mutableStateOf<State>(State.Idle)
        private set

    /**
     * A prefilled order number is shown but locked; typed input goes through numericExtra while
     * output keeps only numeric characters.
     */
    val orderNumber = MyBaseFormFieldContent(
        initialValue = prefillValues.orderNumber ?: "",
        initialEnabled = prefillValues.orderNumber == null,
        inputFilter = StringFilters::numericExtra,
        outputFormatter = StringFilters::numeric,
        validator = ::orderNumberValidator
    )

    val msisdn = MyBaseFormFieldContent(
        initialValue = prefillValues.msisdn ?: "",
        initialEnabled = prefillValues.msisdn == null,
        inputFilter = StringFilters::numericExtra,
        outputFormatter = StringFilters::numeric,
        validator = StringValidators::phoneNumberBelgian
    )

    /**
     * SIMNUMBER_PREFIX is stripped from the prefill so the field holds only the part after it, and
     * typed input is cut to the current simNumberLength.size characters.
     */
    val simNumber = MyBaseFormFieldContent(
        initialValue = (prefillValues.simNumber ?: "").removePrefix(SIMNUMBER_PREFIX),
        initialEnabled = prefillValues.simNumber == null,
        inputFilter = { key -> key.filterNumericExtra().take(simNumberLength.size) },
        outputFormatter = StringFilters::numeric,
        validator = ::simNumberValidator
    )

    /**
     * Both flow types return true, so the SIM field is shown in every flow this enum currently
     * has.
     */
    fun shouldShowSimNumber(): Boolean {
        return when (flowType) {
            MOFlowType.Online -> true
            MOFlowType.GreyChannel -> true
        }
    }

    /**
     * Recomputed on every read. A prefilled SIM whose part after the prefix is exactly 13
     * characters forces Long in any flow; otherwise Online gives Short and GreyChannel gives Long.
     * Example: an Online flow prefilled with the prefix plus 13 digits yields Long, which also
     * hides the order number.
     */
    val simNumberLength
        get() = if (prefillValues.simNumber?.removePrefix(SIMNUMBER_PREFIX)?.length == 13) {
            SimNumberLength.Long
        } else
            when (flowType) {
                MOFlowType.Online -> SimNumberLength.Short
                MOFlowType.GreyChannel -> SimNumberLength.Long
            }

    /**
     * The order number is only asked for in Short mode, which in practice means an Online flow
     * without a 13-character prefill.
     */
    fun shouldShowOrderNumber(): Boolean {
        return simNumberLength == SimNumberLength.Short
    }

    /**
     * Online always shows the phone number; any other flow shows it only for port-in orders, so a
     * null orderType hides it.
     */
    fun shouldShowMsisdn(): Boolean {
        return when (flowType) {
            MOFlowType.Online -> true
            else -> orderType == OrderType.PortIn
        }
    }

    private fun isOrderNumberValid(number: String): Boolean {
        // The pattern is anchored, so 1 to 16 digits pass and an empty string fails.
        return REGEX_ORDERNUMBER.matches(number)
    }

    /**
     * Regex.matches needs the whole input to match, so even without anchors Long requires exactly
     * 13 digits and Short exactly 4.
     */
    private fun isSimNumberValid(number: String): Boolean {
        return when (simNumberLength) {
            SimNumberLength.Long -> REGEX_SIMNUMBER_LONG.matches(number)
            SimNumberLength.Short -> REGEX_SIMNUMBER_SHORT.matches(number)
        }
    }

    /**
     * Returns the string resource of the inline error, or null when the value is valid, which is
     * the contract the form field's validator expects.
     */
    private fun orderNumberValidator(orderNumber: String): Int? {
        return when {
            !isOrderNumberValid(orderNumber) -> R.string.mobileonboarding_activationinput_error_invalidordernumber_inline
            else -> null
        }
    }

    private fun simNumberValidator(simNumber: String): Int? {
        return when {
            !isSimNumberValid(simNumber) -> R.string.mobileonboarding_activationinput_error_invalidsimnumber_inline
            else -> null
        }
    }

    /**
     * Errors are switched on for hidden fields too; this is harmless because isInputValid ignores
     * fields that are not shown.
     */
    private fun enableShowErrors() {
        orderNumber.showError = true
        msisdn.showError = true
        simNumber.showError = true
    }

    /**
     * A hidden field counts as valid, so only visible fields can block submission.
     */
    fun isInputValid(): Boolean {
        return (!shouldShowOrderNumber() || orderNumber.isValid()) &&
            (!shouldShowMsisdn() || msisdn.isValid()) &&
            (!shouldShowSimNumber() || simNumber.isValid())
    }

    fun resetValidationState() {
        validationState = State.Idle
    }

    fun validateInput() {
        // Errors are enabled before the check so every invalid field shows its inline message when
        // Error() is set just below.
        enableShowErrors()

        if (!isInputValid()) {
            validationState = State.Error()
            return
        }

        when (flowType) {
            MOFlowType.Online -> validateSim(
                SimValidationRequestData(
                    orderNumber = orderNumber.output.orNullIfBlank(),
                    msisdn = msisdn.output,
                    simNumber = simNumber.output
                )
            )

            MOFlowType.GreyChannel -> validateGreyChannelInput()
        }
    }

    private fun validateGreyChannelInput() {
        validationState = State.Loading(
            R.string.mobileonboarding_portininput_validateportin_loading_title,
            R.string.mobileonboarding_activationinput_validation_loading_body
        )
        // Both checks run inside coroutineScope, so if either async throws, the other is cancelled
        // and the exception reaches the catch below.
        viewModelScope.launch {
            try {
                coroutineScope {
                    val jobPortInMsisdn: Deferred<Boolean> = async {
                        // The phone number is checked remotely only when shown and is otherwise
                        // treated as valid; it uses the raw value, not the formatted output.
                        if (shouldShowMsisdn()) validatePortInMsisdnUseCase.execute(
                            msisdn.value
                        ) else true
                    }
                    val jobSimNumber: Deferred<Boolean> = async {
                        // The SIM check counts as passed when the field is hidden or the session
                        // is UNAUTHENTICATED; otherwise only an HTTP 200 status counts as valid.
                        if (!shouldShowSimNumber() || session.state == SessionState.UNAUTHENTICATED) true
                        else validateSimNumberUseCase
                            .execute(simNumber.value)
                            .status == HttpStatusCode.OK
                    }
                    // Both results are awaited before deciding, so when both fail each failing
                    // field gets its own inline error.
                    val isPortInMsisdnValid = jobPortInMsisdn.await()
                    val isSimNumberValid = jobSimNumber.await()

                    validationState = if (isPortInMsisdnValid && isSimNumberValid) {
                        State.SimValidationSuccess(simValidationData = simValidationData)
                    } else {
                        // Inline errors are set on the failing fields and the state is an Error
                        // without a message, so the user sees what to fix on the form itself.
                        if (!isPortInMsisdnValid) {
                            msisdn.errorResId =
                                R.string.mobileonboarding_portininput_validateportin_error_inline
                        }
                        if (!isSimNumberValid) {
                            simNumber.errorResId =
                                R.string.mobileonboarding_activationinput_error_invalidsimnumber_inline
                        }

                        State.Error()
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)

                // An invalid SIM number is shown inline on the SIM field; any other exception,
                // including one from building simValidationData, becomes the generic error.
                validationState = if (e is InvalidSimNumberException) {
                    simNumber.errorResId =
                        R.string.mobileonboarding_activationinput_error_invalidsimnumber_inline
                    State.Error()
                } else {
                    State.Error(ErrorMessageRes.generic)
                }
            }
        }
    }


    private fun validateSim(data: SimValidationRequestData) {
        validationState = State.Loading(
            R.string.mobileonboarding_activationinput_validation_loading_title,
            R.string.mobileonboarding_activationinput_validation_loading_body
        )
        viewModelScope.launch {
            // The use case result is stored next to the request that produced it, so the success
            // state has both.
            validationState = try {
                State.SimValidationSuccess(
                    simValidationData = State.SimValidationData(
                        simValidationRequestData = data,
                        simValidationResponseData = validateSimUseCase.execute(data)
                    )
                )
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                // Already-active and validation failures become dialog errors with their own title
                // and body. Order-number and MSISDN not-found errors instead mark the field inline
                // and go back to Idle, so no error state is shown and the user can correct the
                // field.
                when (e) {
                    is SimAlreadyActiveException -> State.Error(
                        message = ErrorMessageRes(
                            R.string.mobileonboarding_activationinput_error_simalreadyactivated_title,
                            R.string.mobileonboarding_activationinput_error_simalreadyactivated_body
                        )
                    )

                    is SimValidationException -> State.Error(
                        message = ErrorMessageRes(
                            R.string.mobileonboarding_activationinput_error_simvalidationfailed_title,
                            R.string.mobileonboarding_activationinput_error_simvalidationfailed_body
                        )
                    )

                    is OrderNumberNotFoundException -> {
                        orderNumber.errorResId =
                            R.string.mobileonboarding_activationinput_error_ordernumbernotfound_inline
                        State.Idle
                    }

                    is MsisdnNotFoundException -> {
                        msisdn.errorResId =
                            R.string.mobileonboarding_activationinput_error_msisdnnotfound_inline
                        State.Idle
                    }

                    else -> State.Error(ErrorMessageRes.generic)
                }
            }
        }
    }

    /**
     * Built fresh from the current field outputs on each read, with no order number. It needs
     * orderType to be set: it is read with !! inside the grey channel try block, so a null ends in
     * the generic error. The product category is always UNKNOWN.
     */
    private val simValidationData
        get() = State.SimValidationData(
            simValidationRequestData = SimValidationRequestData(
                simNumber = this.simNumber.output,
                msisdn = this.msisdn.output,
                orderNumber = null
            ),
            simValidationResponseData = SimValidationResponseData(
                // Built locally for the grey channel flow; the product category is not known here.
                orderType = orderType!!,
                productCategory = ProductCategory.UNKNOWN
            )
        )

    companion object {
        // Prefilled SIM numbers have this prefix stripped, and the form only edits what follows
        // it.
        const val SIMNUMBER_PREFIX = "893203"

        private val REGEX_ORDERNUMBER = Regex("^[0-9]{1,16}$")
        // These patterns are only used with matches, which requires the whole input to match, so
        // they need no anchors.
        private val REGEX_SIMNUMBER_LONG = Regex("[0-9]{13}")
        private val REGEX_SIMNUMBER_SHORT = Regex("[0-9]{4}")
    }
}
