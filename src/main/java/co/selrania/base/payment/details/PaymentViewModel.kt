/*
 * Starts a payment and routes the payment webview's redirect URLs back to the right data provider.
 * getPaymentData records debug keys, then picks the invoice or top-up provider call that matches
 * the target. It passes the app's URI scheme as the callback scheme and returns the first
 * PaymentWebviewData emitted. handleRedirect hands a URL to the invoice provider for outstanding
 * amounts and invoices, and to the top-up provider for top-ups. The SCMethod extension converts
 * the app's PaymentMethod into the data-layer payment method that every start call takes.
 */
package co.selrania.base.payment.details

import android.app.Application
import androidx.lifecycle.ViewModel
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.navigation.MyBaseUris
import co.selrania.base.data.models.payment.PaymentRedirectType
import co.selrania.base.data.models.payment.PaymentWebviewData
import co.selrania.base.domain.dataproviders.InvoiceDataProvider
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import co.selrania.base.payment.model.PaymentMethod
import co.selrania.base.payment.model.PaymentTarget
import kotlinx.coroutines.flow.first
import co.selrania.base.data.models.payment.PaymentMethod as SCPaymentMethod

/**
 * Holds the Application only so that it can read the URI scheme through MyBaseUris.
 */
class PaymentViewModel(
    private val context: Application,
    private val invoiceDataProvider: InvoiceDataProvider,
    private val topUpDataProvider: TopUpDataProvider,
) : ViewModel() {

    suspend fun getPaymentData(
        target: PaymentTarget,
        paymentMethod: PaymentMethod,
    ): PaymentWebviewData {
        // The keys are set before any provider call. They hold the target's toString and the
        // method title under names prefixed WebViewHttpError.
        ExceptionLogger.setDebugKeys(
            "WebViewHttpError.PaymentTarget" to target.toString(),
            "WebViewHttpError.PaymentMethod" to paymentMethod.title,
        )

        // The same scheme is passed as callbackUrlScheme to every start call below.
        val mySelfSourceSystem: String = MyBaseUris.getScheme(context)

        // For the invoice-for-someone-else and top-up targets, only target.amount.amount is sent.
        // The amount's currency is not passed on.
        val payment: MyBaseFlow<PaymentWebviewData> = when (target) {
            is PaymentTarget.OutstandingAmount ->
                invoiceDataProvider.startOutstandingAmountPayment(
                    accountNumber = target.accountNumber,
                    paymethodbrand = paymentMethod.SCMethod,
                    callbackUrlScheme = mySelfSourceSystem,
                )

            is PaymentTarget.Invoice.MySelf ->
                invoiceDataProvider.startInvoicePayment(
                    accountNumber = target.accountNumber,
                    invoiceId = target.invoiceId,
                    paymethodbrand = paymentMethod.SCMethod,
                    callbackUrlScheme = mySelfSourceSystem,
                )

            is PaymentTarget.Invoice.SomeoneElse ->
                invoiceDataProvider.startAnonymousInvoicePayment(
                    msisdn = target.msisdn,
                    paymethodbrand = paymentMethod.SCMethod,
                    callbackUrlScheme = mySelfSourceSystem,
                    amount = target.amount.amount,
                )

            is PaymentTarget.TopUp.MySelf ->
                topUpDataProvider.startTopUpPaymentSelf(
                    amount = target.amount.amount,
                    paymentMethod = paymentMethod.SCMethod,
                    callbackUrlScheme = mySelfSourceSystem,
                )

            is PaymentTarget.TopUp.SomeoneElse ->
                topUpDataProvider.startTopUpPaymentSomeoneElse(
                    amount = target.amount.amount,
                    msisdn = target.msisdn,
                    paymentMethod = paymentMethod.SCMethod,
                    callbackUrlScheme = mySelfSourceSystem,
                )
        }

        // Suspends until the unwrapped flow emits once, then stops collecting. If the flow
        // completes without emitting, first throws NoSuchElementException.
        return payment.unwrap().first()
    }

    /**
     * msisdn defaults to null and is passed unchanged to whichever provider handles the URL. A
     * null result is whatever that provider returns.
     */
    fun handleRedirect(url: String, target: PaymentTarget, msisdn: String? = null): PaymentRedirectType? {
        return when (target) {
            is PaymentTarget.OutstandingAmount,
            is PaymentTarget.Invoice -> {
                invoiceDataProvider.handleWebviewRedirect(url, msisdn)
            }

            is PaymentTarget.TopUp -> {
                topUpDataProvider.handleWebviewRedirect(url, msisdn)
            }
        }
    }
}

/**
 * The when is exhaustive with no else branch, so a new PaymentMethod value needs a mapping here.
 * For example, Bancontact maps to BCMC.
 */
val PaymentMethod.SCMethod: SCPaymentMethod
    get() = when (this) {
        PaymentMethod.Bancontact -> SCPaymentMethod.BCMC
        PaymentMethod.Mastercard -> SCPaymentMethod.MASTERCARD
        PaymentMethod.Visa -> SCPaymentMethod.VISA
    }
