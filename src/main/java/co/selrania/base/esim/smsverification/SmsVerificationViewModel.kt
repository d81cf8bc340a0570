/*
 * Drives an SMS code verification screen for one msisdn: it requests a code when created and on
 * resend, filters and checks the typed code, then sends it for validation. Results land in
 * verificationState, which the UI reads as Compose state, and in the input field's errorResId,
 * showError and enabled flags. Validation runs only when the field passes its validator. The
 * request disables the field, and every handled outcome except Success enables it again. Once the
 * UI has acted on Success it calls onVerificationSuccessHandled, which moves the state to
 * Verified.
 */
package co.selrania.base.esim.smsverification

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.input.filterNumeric
import co.selrania.base.core.model.to04
import co.selrania.base.data.models.esim.InvalidSmsCodeException
import co.selrania.base.data.models.esim.MaxAccessCodesGeneratedException
import co.selrania.base.data.models.esim.MaxSmsCodeValidationAttemptsExceededException
import co.selrania.base.domain.usecases.smsVerification.GenerateSmsAccessCodeUseCase
import co.selrania.base.domain.usecases.smsVerification.ValidateSmsAccessCodeUseCase
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.launch

class SmsVerificationViewModel(
    private val msisdn: String,
    private val generateSmsAccessCodeUseCase: GenerateSmsAccessCodeUseCase,
    private val validateSmsAccessCodeUseCase: ValidateSmsAccessCodeUseCase
) : ViewModel() {

    /**
     * resendButtonEnabled defaults to true, and only the max-codes-generated case sets it to
     * false.
     */
    sealed class SmsVerificationState {
        data class Error(@StringRes val messageId: Int, val resendButtonEnabled: Boolean = true) :
            SmsVerificationState()

        object Idle : SmsVerificationState()
        object Loading : SmsVerificationState()
        object Success : SmsVerificationState()

        // Report once verification has been handled
        object Verified : SmsVerificationState()
    }

    /**
     * The private setter means only this class changes the state the UI observes.
     */
    var verificationState by mutableStateOf<SmsVerificationState>(SmsVerificationState.Idle)
        private set

    /**
     * It is set to the resend confirmation after a successful resend and cleared at the start of
     * every generate call.
     */
    @get:StringRes
    var informationMessage: Int? by mutableStateOf(null)

    /**
     * Raw text goes through filterVerificationCodeInput, then verificationCodeValidator checks it,
     * and output is the value sent for validation.
     */
    val verificationCodeInputField = MyBaseFormFieldContent(
        initialValue = "",
        inputFilter = ::filterVerificationCodeInput,
        validator = ::verificationCodeValidator,
    )

    /**
     * A code is requested as soon as the ViewModel is created, with isResend false, so no
     * confirmation message is shown.
     */
    init {
        generateSmsVerificationCode()
    }

    fun generateSmsVerificationCode(isResend: Boolean = false) {
        // A leftover confirmation or inline error is cleared before the new request, so it doesn't
        // sit beside the new result.
        informationMessage = null
        verificationCodeInputField.showError = false

        viewModelScope.launch {
            try {
                // A null response or any status other than OK counts as failure. For example, a
                // 500 status leads to the generate-code Error state.
                val response = generateSmsAccessCodeUseCase.execute(msisdn.to04())
                verificationState =
                    if (response?.status != HttpStatusCode.OK) {
                        SmsVerificationState.Error(R.string.sms_verification_error_generatesmscode)
                    } else {
                        // The confirmation appears only for resends the user asks for.
                        if (isResend) {
                            informationMessage = R.string.sms_verification_resend_code_confirmation
                        }
                        SmsVerificationState.Idle
                    }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                verificationState =
                    if (e is MaxAccessCodesGeneratedException) {
                        SmsVerificationState.Error(
                            R.string.sms_verification_error_maxcodesgenerated,
                            resendButtonEnabled = false
                        )
                    } else {
                        SmsVerificationState.Error(R.string.sms_verification_error_generatesmscode)
                    }
            }
        }
    }

    fun validateSmsVerificationCode() {
        // showError is set before the check, so submitting empty or short input shows the inline
        // error even if the field was never edited. Invalid input returns without a request.
        verificationCodeInputField.showError = true
        if (!verificationCodeInputField.isValid()) return
        verificationState = SmsVerificationState.Loading
        // The field stays locked while the request is in flight, so the code can't change
        // mid-validation.
        verificationCodeInputField.enabled = false

        viewModelScope.launch {
            try {
                val response =
                    validateSmsAccessCodeUseCase.execute(msisdn.to04(), verificationCodeInputField.output)
                // A rejected code that comes back without an exception, such as a 400 status, gets
                // the same inline invalid-code error and the Idle state.
                if (response?.status == HttpStatusCode.OK) {
                    verificationState = SmsVerificationState.Success
                } else {
                    showVerificationCodeError(R.string.sms_verification_error_invalidsmscode_inline)
                    verificationState = SmsVerificationState.Idle
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                // The two known code exceptions stay inline on the field in the Idle state. Any
                // other exception moves to the generic Error state, and the field is re-enabled
                // here directly.
                when (e) {
                    is MaxSmsCodeValidationAttemptsExceededException -> {
                        showVerificationCodeError(R.string.sms_verification_error_maxvalidationattemptsexceeded_inline)
                    }

                    is InvalidSmsCodeException -> {
                        showVerificationCodeError(R.string.sms_verification_error_invalidsmscode_inline)
                    }

                    else -> {
                        verificationState = SmsVerificationState.Error(R.string.core_error_generic_body)
                        verificationCodeInputField.enabled = true
                    }
                }

            }
        }

    }

    /**
     * Sets and shows the inline message, re-enables input so the user can retry, and returns the
     * state to Idle.
     */
    private fun showVerificationCodeError(errorMessage: Int) {
        verificationCodeInputField.errorResId = errorMessage
        verificationCodeInputField.showError = true
        verificationCodeInputField.enabled = true
        verificationState = SmsVerificationState.Idle
    }

    @VisibleForTesting
    internal fun verificationCodeValidator(verificationCode: String?): Int? =
        if (verificationCode != null && isVerificationCodeInputValid(verificationCode)) {
            null
        } else {
            R.string.sms_verification_error_invalidsmscode_inline
        }

    private fun isVerificationCodeInputValid(verificationCode: String) =
        REGEX_VERIFICATION_CODE.matches(verificationCode)

    @VisibleForTesting
    internal fun filterVerificationCodeInput(input: String) =
        input.filterNumeric().let {
            // Truncate the filtered digits to the code length
            if (it.length > 6) {
                it.substring(startIndex = 0, endIndex = 6)
            } else
                it
        }

    /**
     * This moves the state off Success, so the UI doesn't act on Success a second time.
     */
    fun onVerificationSuccessHandled() {
        verificationState = SmsVerificationState.Verified
    }

    companion object {
        /**
         * Regex.matches needs the whole string to match, so only exactly six digits 0–9 pass:
         * "1234567" fails, and so does "12345".
         */
        private val REGEX_VERIFICATION_CODE =
            Regex("[0-9]{6}")
    }
}
