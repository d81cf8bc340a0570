/*
 * Tests the SIM swap's rules below the UI. SmsVerificationViewModel is taken from Koin with the
 * line as its parameter and driven directly against AppOnStandIn's server, and
 * ESimOrderError.fromException is checked case by case. The SMS tests start Koin on the host's
 * app, sign the line in, and wait on the main thread until the server holds a code before acting.
 * stopKoin after each test lets the next one start Koin again.
 */
package co.selrania.base.esim

import co.selrania.base.R
import co.selrania.base.data.models.mobile.ESimActivationDataMissingException
import co.selrania.base.data.models.mobile.IncompatibleOrderItemStateException
import co.selrania.base.data.models.mobile.InflightOrderException
import co.selrania.base.data.models.mobile.NoESimActivationInProgressFoundException
import co.selrania.base.data.models.mobile.ProductOfferingNotEligibleException
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.esim.order.ESimOrderError
import co.selrania.base.esim.smsverification.SmsVerificationViewModel
import co.selrania.base.esim.smsverification.SmsVerificationViewModel.SmsVerificationState
import co.selrania.base.payment.signInOnLine
import co.selrania.standin.smsAccessCodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The rules the SIM swap rests on: the SMS code's errors and the order's errors as the screens show them. */
@RunWith(RobolectricTestRunner::class)
class ESimSwapRulesTest {

    /**
     * Each test instance gets its own host and server.
     */
    private val host = AppOnStandIn()

    @After
    fun stop() = stopKoin()

    @Test
    fun aWrongSmsCodeIsShownAtTheFieldUntilTheTriesRunOutAndTooManyCodesStopTheResend() {
        startESimKoin(host.app)
        // A random six-digit suffix gives each run a line of its own.
        val msisdn = "0470" + (100000..999999).random()
        host.signInOnLine(msisdn, "Post-Paid Mobile")
        val viewModel = GlobalContext.get().get<SmsVerificationViewModel> { parametersOf(msisdn) }
        // Waits until the server holds a code for the line, so the first send has happened before
        // any code is typed.
        awaitMain { host.server.smsAccessCodes[msisdn] != null }
        val field = viewModel.verificationCodeInputField

        // Types the code, asks for validation, and waits until the state is back to Idle with the
        // field enabled again. Only then is the field's inline error resource read and returned.
        fun tryCode(code: String): Int? {
            field.onInputChanged(code)
            viewModel.validateSmsVerificationCode()
            awaitMain { viewModel.verificationState == SmsVerificationState.Idle && field.enabled }
            return field.errorResId
        }
        // Picks a code that surely differs from the real one: 000000, or 111111 if the real code
        // happens to be 000000.
        val wrong = if (host.server.smsAccessCodes.getValue(msisdn).code == "000000") "111111" else "000000"
        // The first three wrong tries show the invalid-code message, and the fourth shows the
        // attempts-exceeded one, so the limit falls on the fourth try.
        repeat(3) { assertEquals(R.string.sms_verification_error_invalidsmscode_inline, tryCode(wrong)) }
        assertEquals(R.string.sms_verification_error_maxvalidationattemptsexceeded_inline, tryCode(wrong))

        // Four resends are each confirmed. Counting the first send, that makes five codes, and the
        // sixth request below is refused with the resend button disabled.
        repeat(4) {
            viewModel.generateSmsVerificationCode(isResend = true)
            awaitMain { viewModel.informationMessage == R.string.sms_verification_resend_code_confirmation }
        }
        viewModel.generateSmsVerificationCode(isResend = true)
        awaitMain { viewModel.verificationState is SmsVerificationState.Error }
        assertEquals(SmsVerificationState.Error(R.string.sms_verification_error_maxcodesgenerated, resendButtonEnabled = false), viewModel.verificationState)
    }

    @Test
    fun theCodeSentIsAcceptedForANumberGivenInInternationalForm() {
        startESimKoin(host.app)
        val national = "0470" + (100000..999999).random()
        host.signInOnLine(national, "Post-Paid Mobile")
        // The view model gets the international form, 32 plus the national number without its
        // leading 0, while the server keeps the code under the national form. The check must still
        // succeed.
        val viewModel = GlobalContext.get().get<SmsVerificationViewModel> { parametersOf("32" + national.drop(1)) }
        awaitMain { host.server.smsAccessCodes[national] != null }

        viewModel.verificationCodeInputField.onInputChanged(host.server.smsAccessCodes.getValue(national).code)
        viewModel.validateSmsVerificationCode()
        // The first send's answer may still set Idle after the check started, so this waits for the check's own answer.
        awaitMain { viewModel.verificationState == SmsVerificationState.Success }
    }

    @Test
    fun eachOrderErrorHasItsCaseAndAnyOtherIsGeneric() {
        // Each known order exception, whether an object or one built with a line number, maps to
        // its own case, and any other throwable maps to Generic.
        val cases = mapOf(
            ProductOfferingNotEligibleException to ESimOrderError.ProductOfferingNotEligible,
            IncompatibleOrderItemStateException to ESimOrderError.IncompatibleOrderItemState,
            NoESimActivationInProgressFoundException("0470123456") to ESimOrderError.NoSimActivationInProgressFound,
            ESimActivationDataMissingException("0470123456") to ESimOrderError.ESimActivationDataMissing,
            InflightOrderException to ESimOrderError.InflightOrder,
            IllegalStateException("timeout") to ESimOrderError.Generic,
        )
        // The exception's toString is the assertion message, so a failure names the case.
        cases.forEach { (exception, error) -> assertEquals(exception.toString(), error, ESimOrderError.fromException(exception)) }
    }
}
