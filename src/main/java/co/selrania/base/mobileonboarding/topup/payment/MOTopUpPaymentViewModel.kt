/*
 * Requests anonymous top-up payment data and exposes the outcome as Compose state. pollPaymentData
 * sets loading, then calls the data provider repeatedly, retrying only while the line is not yet
 * active, and ends in success or in an error state carrying the retry callback. handleRedirect
 * forwards webview URLs to the provider for classification.
 */
package co.selrania.base.mobileonboarding.topup.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.payment.PaymentRedirectType
import co.selrania.base.data.models.payment.PaymentWebviewData
import co.selrania.base.data.models.topup.LineNotYetActiveException
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import co.selrania.base.payment.details.SCMethod
import co.selrania.base.payment.model.PaymentMethod

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.first

class MOTopUpPaymentViewModel(
    private val topUpDataProvider: TopUpDataProvider,
    private val uriScheme: String,
) : ViewModel() {
    /**
     * Set on the first poll and not cleared anywhere here, so every later call to pollPaymentData
     * shares the window started by the first call instead of opening a new 30-second one.
     */
    private var paymentDataPollEndMillis: Long? = null
    var paymentDataState by mutableStateOf<GenericState<PaymentWebviewData>>(GenericState.Idle())

    companion object {
        const val POLL_PERIOD_MS = 30_000L
        const val POLL_DELAY_MS = 2_000L
    }

    // Retries while the line is not yet active, until the poll period has ended.
    suspend fun pollPaymentData(
        msisdn: String,
        amount: Double,
        method: PaymentMethod,
        onRetry: () -> Unit,
    ) {
        paymentDataState = GenericState.Loading()
        if (paymentDataPollEndMillis == null) {
            paymentDataPollEndMillis = System.currentTimeMillis() + POLL_PERIOD_MS
        }
        val pollEndMillis = checkNotNull(paymentDataPollEndMillis)
        do {
            try {
                // Only the first value emitted by the resulting flow is used; an exception from
                // the call, unwrap or first lands in the catch below.
                topUpDataProvider
                    .startTopUpPaymentAnonymously(
                        amount,
                        msisdn,
                        false,
                        method.SCMethod,
                        uriScheme,
                    )
                    .unwrap()
                    .first()
                    .let { paymentDataState = GenericState.Success(it) }
                return
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                val errorMessage =
                    ErrorMessage.fromStringRes(
                        R.string.topup_payment_error_title,
                        R.string.topup_payment_error_body,
                    )
                // Gives up at once on any other exception, or when waiting another 2 s would pass
                // the deadline: with 1,000 ms left, now plus 2,000 ms exceeds the end, so the
                // error is shown instead of one more attempt.
                if (
                    e !is LineNotYetActiveException ||
                        System.currentTimeMillis() + POLL_DELAY_MS > pollEndMillis
                ) {
                    onPaymentError(errorMessage, onRetry)
                    return
                } else {
                    delay(POLL_DELAY_MS)
                }
            }
            // Gives the coroutine a cancellation point between attempts.
            yield()
        } while (System.currentTimeMillis() < pollEndMillis)
        // Reached when the deadline passes during the delay, so the loop condition fails before
        // another attempt.
        onPaymentError(
            ErrorMessage.fromStringRes(
                R.string.topup_payment_error_title,
                R.string.topup_payment_error_body,
            ),
            onRetry,
        )
    }

    fun onPaymentError(message: ErrorMessage, onRetry: (() -> Unit)? = null) {
        paymentDataState = GenericState.Error(message, onRetry)
    }

    fun handleRedirect(url: String, msisdn: String? = null): PaymentRedirectType? =
        topUpDataProvider.handleWebviewRedirect(url, msisdn)
}
