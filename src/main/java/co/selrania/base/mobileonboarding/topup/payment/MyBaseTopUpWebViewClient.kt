/*
 * Intercepts webview navigations during a top-up payment, classifies each URL through the injected
 * function and reports accepted, cancelled or failed payments through Callbacks. Unclassified URLs
 * load normally, except those starting with the bancontact scheme, which go to an external app,
 * falling back to its store page.
 */
package co.selrania.base.mobileonboarding.topup.payment

import android.webkit.WebResourceRequest
import android.webkit.WebView

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.payment.PaymentRedirectType
import co.selrania.base.model.Text

import com.google.accompanist.web.AccompanistWebViewClient

class MyBaseTopUpWebViewClient(
    private val getRedirectTypeForUrl: (url: String) -> PaymentRedirectType?,
    private val callbacks: Callbacks,
) : AccompanistWebViewClient() {
    /**
     * Returning true stops the webview from loading the URL and false lets it load; a missing
     * request URL or view context lets it load unchanged.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        val context = view?.context ?: return false

        ServiceProvider.get(LoggingService::class.java).log("TopUpPayment", "redirect: $url")
        val redirectType = getRedirectTypeForUrl(url)
        when (redirectType) {
            PaymentRedirectType.Accepted -> {
                callbacks.onPaymentAccepted()
            }
            PaymentRedirectType.Cancelled -> callbacks.onPaymentCancelled()
            PaymentRedirectType.Declined -> {
                // Declined and Exception both report errors, but with distinct declined and
                // generic message resources.
                callbacks.onPaymentError(
                    ErrorMessage(
                        title = Text.fromStringRes(R.string.payment_details_payment_error_declined_title),
                        body = Text.fromStringRes(R.string.payment_details_payment_error_declined_body),
                    )
                )
            }

            PaymentRedirectType.Exception -> {
                callbacks.onPaymentError(
                    ErrorMessage(
                        title = Text.fromStringRes(R.string.payment_details_payment_error_generic_title),
                        body = Text.fromStringRes(R.string.payment_details_payment_error_generic_body),
                    )
                )
            }

            null -> {
                if (
                    url.startsWith(context.getString(R.string.bancontact_uri_scheme), ignoreCase = true)
                ) {
                    // If no app opens the bancontact link, the store listing is opened and its
                    // result becomes the return value; otherwise true is returned below.
                    if (!ExternalNavigationUtil.open(context, url)) {
                        return ExternalNavigationUtil.openExternalDestination(
                            context,
                            ExternalDestination.PlayStore(
                                context.getString(R.string.bancontact_store_id)
                            ),
                        )
                    }
                } else {
                    return false
                }
            }
        }

        // Every classified redirect is consumed, so the webview never loads those result pages
        // itself.
        return true
    }

    interface Callbacks {
        fun onPaymentAccepted()

        fun onPaymentCancelled()

        fun onPaymentError(message: ErrorMessage)
    }
}
