/*
 * Runs a payment inside a WebView and turns the result into navigation, alerts, analytics and
 * feedback events. onViewCreated decodes the JSON payment target, wires the top bar, back handling
 * and WebView clients, then calls startPayment. startPayment asks PaymentViewModel for HTML plus a
 * base URL and loads it, or routes failures through handleException to an error view or alert.
 * Page redirects reach shouldOverrideUrlLoading, where viewModel.handleRedirect maps the URL to a
 * PaymentRedirectType. Each type then drives a PaymentCoordinator call, a bottom alert and
 * trackPaymentResult. The view binding and the TalmeMex call exist only between onViewCreated and
 * onDestroyView.
 */
package co.selrania.base.payment.details

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvents
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.billing.AmountNotAllowedException
import co.selrania.base.data.models.billing.BusinessPaymentException
import co.selrania.base.data.models.payment.PaymentRedirectType
import co.selrania.base.data.models.payment.PaymentWebviewData
import co.selrania.base.data.models.topup.InActiveTopUpException
import co.selrania.base.data.models.topup.NonBASETopUpException
import co.selrania.base.data.models.topup.NonPrePaidTopUpException
import co.selrania.base.data.repositories.LegacyNotSupportedException
import co.selrania.base.databinding.PaymentFragmentDetailsBinding
import co.selrania.base.model.Text
import co.selrania.base.payment.PaymentCoordinator
import co.selrania.base.payment.model.PaymentMethod
import co.selrania.base.payment.model.PaymentTarget
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.topbar.TopBarModel

import dev.chrisbanes.insetter.applyInsetter

import talmemex.Call
import talmemex.TalmeMex
import talmemex.Message

import java.util.concurrent.CancellationException

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentDetailsFragment : MainFragment(R.layout.payment_fragment_details) {

    companion object {
        private const val TAG = "PaymentDetailsFragment"
    }

    /**
     * Backing field for the view binding; it is set in onViewCreated and cleared in onDestroyView.
     */
    private var _binding: PaymentFragmentDetailsBinding? = null
    /**
     * Throws if read while _binding is null, so any callback that arrives after onDestroyView must
     * not touch views through it.
     */
    private val binding get() = _binding!!

    private val viewModel: PaymentViewModel by viewModel()

    /**
     * Lazy so that findNavController is only resolved on first use, once the fragment is attached
     * to its navigation host.
     */
    private val coordinator by lazy { PaymentCoordinator(navController = findNavController()) }

    private val analytics: MyBaseAnalytics by inject()

    private val args: PaymentDetailsFragmentArgs by navArgs()
    /**
     * Decoded from the JSON navigation argument on first access, which is the startPayment call in
     * onViewCreated. A malformed string throws there, before the try block in startPayment can
     * catch it.
     */
    private val paymentTarget: PaymentTarget by lazy {
        myBaseJson.decodeFromString(PaymentTarget.serializer(), args.paymentTarget)
    }

    /**
     * TalmeMex call created by showPaymentWebView; later WebView load errors are reported against
     * it.
     */
    private var dexterCall: Call? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = PaymentFragmentDetailsBinding.bind(view)

        // The root view takes a top margin from the insets only when drawUnderStatusBar is false.
        // The inner views take bottom margin or padding so content stays above the keyboard and
        // navigation bar. consume(false) passes insets on to the child views.
        binding.root.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) { margin(top = !drawUnderStatusBar) }
            consume(false)
        }

        binding.webView.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) { margin(bottom = true) }
            consume(false)
        }

        binding.loadingView.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) { padding(bottom = true) }
            consume(false)
        }

        binding.errorView.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) { padding(bottom = true) }
            consume(false)
        }

        binding.topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.payment_details_title),
                navIcon = TopBarModel.NavigationIcon.CROSS,
                onClick = {
                    findNavController().navigateUp()
                    trackPaymentResult(PaymentRedirectType.Cancelled)
                },
            )
        )

        // Registered with this fragment as lifecycle owner, so back presses are intercepted only
        // while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().popBackStack()
            trackPaymentResult(PaymentRedirectType.Cancelled)
        }

        // Clients and settings must be in place before startPayment loads any HTML, or the first
        // redirects would not be intercepted.
        setUpWebView()

        startPayment(paymentTarget, args.paymentMethod)
    }

    /**
     * Shows the loading view and hides the WebView until data arrives. The retry button in
     * showError calls this again with the same arguments.
     */
    private fun startPayment(paymentTarget: PaymentTarget, paymentMethod: PaymentMethod) {
        binding.loadingView.isVisible = true
        binding.webView.isVisible = false

        // launchWhenStarted suspends the block until the lifecycle is at least STARTED, so views
        // are only changed while visible.
        viewLifecycleScope.launchWhenStarted {
            try {
                val paymentData = viewModel.getPaymentData(
                    target = paymentTarget,
                    paymentMethod = paymentMethod,
                )

                // For top-ups, the feedback event is posted only after the page has been loaded. A
                // failing getPaymentData skips it and goes to handleException.
                showPaymentWebView(paymentWebviewData = paymentData)

                if (paymentTarget is PaymentTarget.TopUp) {
                    postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.START_TOP_UP_PAYMENT)
                }
            } catch (exception: Exception) {
                handleException(exception)
            }
        }
    }

    // report the loaded page to Dexter for debugging
    private fun showPaymentWebView(paymentWebviewData: PaymentWebviewData) {
        // Opens a TalmeMex call keyed by the payment base URL and reports the outgoing HTML as its
        // first message. The call is kept in dexterCall for onReceivedError.
        val call = TalmeMex.createGenericCall("INGENICO", paymentWebviewData.baseUrl)
        val input = Message()
        input.type = "outgoing"
        input.body = paymentWebviewData.html.toByteArray()
        TalmeMex.reportMessage(call, input)
        dexterCall = call

        // Loads the HTML with the base URL as origin, so relative links and scripts resolve
        // against it. The MIME type is text/html; encoding and history URL are left null.
        binding.webView.loadDataWithBaseURL(
            paymentWebviewData.baseUrl,
            paymentWebviewData.html,
            "text/html",
            null,
            null
        )
        binding.webView.isVisible = true
        binding.loadingView.isVisible = false
    }

    /**
     * Logs every exception first, including cancellations, so a cancelled coroutine is recorded
     * but changes nothing on screen.
     */
    private fun handleException(exception: Exception) {
        ExceptionLogger.logException(exception)

        // The java.util.concurrent CancellationException is the type coroutines throw on
        // cancellation, for example when the view scope ends.
        if (exception !is CancellationException) {
            // Known business exceptions show a specific message without retry, since retrying the
            // same target would fail the same way. Anything else falls to the generic message,
            // where retry stays enabled by default.
            when (exception) {
                is AmountNotAllowedException -> {
                    onAmountNotAllowed()
                }
                is BusinessPaymentException -> {
                    showError(
                        ErrorMessage(
                            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_invoice_error_title),
                            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_invoice_error_business_body)
                        ),
                        false
                    )
                }
                is LegacyNotSupportedException -> {
                    showError(
                        ErrorMessage(
                            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_invoice_error_title),
                            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_invoice_error_generic_body)
                        ),
                        false
                    )
                }
                is NonBASETopUpException -> {
                    showError(
                        ErrorMessage(
                            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_title),
                            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_nonbase_body)
                        ),
                        false
                    )
                }
                is NonPrePaidTopUpException -> {
                    showError(
                        ErrorMessage(
                            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_title),
                            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_nonprepaid_body)
                        ),
                        false
                    )
                }
                is InActiveTopUpException -> {
                    showError(
                        ErrorMessage(
                            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_title),
                            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_inactive_body)
                        ),
                        false
                    )
                }
                else -> {
                    showError(
                        ErrorMessage(
                            title = Text.fromStringRes(R.string.payment_details_error_generic_title),
                            body = Text.fromStringRes(R.string.payment_details_error_generic_body),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Hides both the loading view and the WebView and binds the error view. With showRetry false,
     * no retry listener is attached.
     */
    private fun showError(errorMessage: ErrorMessage, showRetry: Boolean = true) {
        binding.loadingView.isVisible = false
        binding.webView.isVisible = false

        binding.errorView.bind(
            errorMessage.toErrorModel(
                retryListener = if (showRetry) View.OnClickListener {
                    // The retry listener hides the error view before restarting, so startPayment
                    // begins from the loading state again.
                    binding.errorView.isVisible = false
                    startPayment(paymentTarget, args.paymentMethod)
                } else null,
            )
        )
    }

    private fun setUpWebView() {
        // JavaScript, script-opened windows and DOM storage are all enabled for the payment page
        // loaded into this view.
        binding.webView.settings.javaScriptEnabled = true

        // allow scripts to open pop ups
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.domStorageEnabled = true

        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL itself; returning false lets
            // it load the URL in place.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val redirectUrl = request.url.toString()
                ServiceProvider.get(LoggingService::class.java).log(TAG, "redirect: $redirectUrl")

                val target = paymentTarget
                // Only the SomeoneElse variants of TopUp and Invoice carry a phone number; every
                // other target passes null to handleRedirect.
                val msisdn = when (target) {
                    is PaymentTarget.TopUp.SomeoneElse -> target.msisdn
                    is PaymentTarget.Invoice.SomeoneElse -> target.msisdn
                    else -> null
                }
                val paymentRedirectType: PaymentRedirectType? = viewModel.handleRedirect(redirectUrl, target, msisdn)

                // A null type means the URL is not a payment result, so the fragment first tries
                // to open it outside the app.
                if (paymentRedirectType == null) {
                    if (!ExternalNavigationUtil.open(view.context, redirectUrl)) {
                        // add logging of failing deep link opening
                        ExceptionLogger.setDebugKeys("WebViewHttpError.RedirectUrl" to redirectUrl)
                        // Stays false unless the app-store fallback succeeds, so a failed external
                        // open returns false and the WebView loads the URL itself.
                        var openPlayStore = false
                        // The prefix check ignores case, so an uppercase scheme matches the string
                        // resource the same way.
                        if (redirectUrl.startsWith(this@PaymentDetailsFragment.getString(R.string.bancontact_uri_scheme), true)) {
                            ExceptionLogger.logException(
                                RuntimeException(
                                    "[${target.javaClass.simpleName}] Redirection error during payment: couldn't open banking app"
                                )
                            )
                            // let's open the Bancontact app Play Store page
                            openPlayStore = ExternalNavigationUtil.openExternalDestination(
                                requireContext(),
                                ExternalDestination.PlayStore(
                                    applicationId = this@PaymentDetailsFragment.getString(R.string.bancontact_store_id)
                                )
                            )
                            if (!openPlayStore) {
                                ExceptionLogger.logException(
                                    RuntimeException(
                                        "[${target.javaClass.simpleName}] Redirection error during payment: Bancontact app not installed and couldn't open Play Store app page"
                                    )
                                )
                            }
                        } else {
                            ExceptionLogger.logException(
                                RuntimeException(
                                    "[${target.javaClass.simpleName}] Redirection error during payment: redirect not handled"
                                )
                            )
                        }
                        // This return skips trackPaymentResult. When the external open succeeds,
                        // execution falls through instead, calls trackPaymentResult(null), which
                        // does nothing, and returns true.
                        return openPlayStore
                    }
                } else {
                    // Each result drives the coordinator and its alert here, and then
                    // trackPaymentResult records the same type.
                    when (paymentRedirectType) {
                        PaymentRedirectType.Accepted -> onPaymentAccepted()
                        PaymentRedirectType.Cancelled -> onPaymentCancelled()
                        PaymentRedirectType.Declined -> onPaymentDeclined()
                        PaymentRedirectType.Exception -> onPaymentException()
                    }
                }

                trackPaymentResult(paymentRedirectType)

                return true
            }

            // Called for the main document and for subresources alike.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)

                // Runs for every load error WebView reports; only main-frame errors show the
                // generic alert and notify the coordinator.
                if (request?.isForMainFrame == true) {
                    // No analytics result is tracked on this path, unlike result redirects, which
                    // always go through trackPaymentResult.
                    onPaymentException()
                }

                ServiceProvider.get(LoggingService::class.java).log(TAG, "onReceivedError: ${error?.errorCode} - ${error?.description}")
                ExceptionLogger.logException(
                    RuntimeException("[${paymentTarget.javaClass.simpleName}] Unexpected resource error during payment: ${error?.errorCode} - ${error?.description}")
                )

                // Null until showPaymentWebView has run, so errors before any page was loaded are
                // not reported to TalmeMex.
                dexterCall?.let {
                    val input = Message()
                    input.type = "error"
                    input.body = "ErrorCode: ${error?.errorCode}; Description: ${error?.description}".toByteArray()
                    TalmeMex.reportMessage(it, input)
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The base WebViewClient cancels the load on an SSL error, so this override only
                // logs. The page does not continue.
                super.onReceivedSslError(view, handler, error)

                ServiceProvider.get(LoggingService::class.java).log(TAG, "onReceivedSslError: ${error?.primaryError} - ${error?.url}")

                // The SSL debug keys are set before logException so they are attached to that
                // report. A null error turns into the text "null" through toString.
                ExceptionLogger.setDebugKeys(
                    "WebViewHttpError.SslPrimaryError" to error?.primaryError.toString(),
                    "WebViewHttpError.SslUrlError" to error?.url.toString(),
                )
                ExceptionLogger.logException(
                    RuntimeException("[${paymentTarget.javaClass.simpleName}] Unexpected ssl error during payment: ${error?.primaryError}")
                )
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)

                // Example: status 404 is recorded and 302 is not, because the range 200..399
                // covers success and redirect codes.
                errorResponse?.let { response ->
                    if (response.statusCode !in 200..399) {
                        ServiceProvider.get(LoggingService::class.java).log(TAG, "onReceivedHttpError: ${response.statusCode} - ${response.reasonPhrase}")

                        // response headers are added with a title-cased first letter
                        ExceptionLogger.setDebugKeys(
                            *mutableListOf(
                                "WebViewHttpError.StatusCode" to response.statusCode.toString(),
                                "WebViewHttpError.ReasonPhrase" to response.reasonPhrase.toString(),
                                "WebViewHttpError.PaymentTarget" to paymentTarget.toString(),
                            ).also {
                                // Each response header becomes its own debug key. For example,
                                // content-type becomes WebViewHttpError.Header.Content-type.
                                it.addAll(
                                    response.responseHeaders.map { (key, value) ->
                                        "WebViewHttpError.Header.${key.replaceFirstChar { char -> char.titlecaseChar() }}" to value
                                    }
                                )
                            }.toTypedArray()
                        )

                        ExceptionLogger.logException(
                            RuntimeException("[${paymentTarget.javaClass.simpleName}] Unexpected http error during payment")
                        )
                    }
                }
            }
        }

        // to display the console logs of the javascript in the web view
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Returning the base result leaves the default console handling in place after
            // logging.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                ServiceProvider.get(LoggingService::class.java).log(TAG, "onConsoleMessage ${consoleMessage.message()}")
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    /**
     * The coordinator call comes before the alert. Invoices post PAY_AN_INVOICE; top-ups post
     * TOP_UP for MySelf and TOP_UP_FOR_SOMEONE_ELSE for any other top-up.
     */
    private fun onPaymentAccepted() {
        coordinator.onPaymentAccepted(paymentTarget)
        showBottomAlert(
            alert = AlertModel(
                title = Text.fromStringRes(R.string.payment_details_payment_success_title),
                body = Text.fromStringRes(R.string.payment_details_payment_success_body),
                type = AlertType.SUCCESS
            ),
        )

        if (paymentTarget is PaymentTarget.Invoice) {
            postFeedbackEvents(FeedbackEvent.CES_Q3_2022 to FeedbackAction.PAY_AN_INVOICE)
        } else if (paymentTarget is PaymentTarget.TopUp) {
            postFeedbackEvents(
                FeedbackEvent.CES_Q3_2022 to when (paymentTarget) {
                    is PaymentTarget.TopUp.MySelf -> FeedbackAction.TOP_UP
                    else -> FeedbackAction.TOP_UP_FOR_SOMEONE_ELSE
                }
            )
        }
    }

    /**
     * Unlike the other results, a cancellation shows no alert.
     */
    private fun onPaymentCancelled() {
        coordinator.onPaymentCancelled()
    }

    private fun onPaymentDeclined() {
        coordinator.onPaymentDeclined()
        showBottomAlert(
            alert = AlertModel(
                title = Text.fromStringRes(R.string.payment_details_payment_error_declined_title),
                body = Text.fromStringRes(R.string.payment_details_payment_error_declined_body),
                type = AlertType.ERROR
            ),
        )
    }

    private fun onPaymentException() {
        coordinator.onPaymentException()
        showBottomAlert(
            alert = AlertModel(
                title = Text.fromStringRes(R.string.payment_details_payment_error_generic_title),
                body = Text.fromStringRes(R.string.payment_details_payment_error_generic_body),
                type = AlertType.ERROR
            ),
        )
    }

    /**
     * The coordinator's Boolean picks the display: true shows a bottom alert, false shows the full
     * error view without retry. The analytics FAILED event is sent in both cases.
     */
    private fun onAmountNotAllowed() {
        val errorMessage = ErrorMessage(
            Text.fromStringRes(R.string.payment_someoneelse_amount_invoice_error_amountnotallowed_title),
            Text.fromStringRes(R.string.payment_someoneelse_amount_invoice_error_amountnotallowed_body)
        )
        if (coordinator.onAmountNotAllowed()) {
            showBottomAlert(alert = errorMessage.toAlertModel())
        } else {
            showError(errorMessage, false)
        }
        analytics.trackBillingEnteramountError(MyBaseAnalytics.BillingEnteramountErrorDigitaldataEventEventinfoEventstatus.FAILED)
    }

    /**
     * A null type returns early, which covers redirects that are not payment results. Accepted and
     * Cancelled map to the SUCCESS status and the rest map to FAILED. Example: Declined on an
     * invoice sends FAILED with DECLINED.
     */
    private fun trackPaymentResult(redirectType: PaymentRedirectType?) {
        if (redirectType == null) return
        val isSuccess = redirectType == PaymentRedirectType.Accepted || redirectType == PaymentRedirectType.Cancelled
        // Invoice and OutstandingAmount share the bill-payment event, TopUp uses the top-up event,
        // and any other target records nothing.
        when (paymentTarget) {
            is PaymentTarget.Invoice,
            is PaymentTarget.OutstandingAmount -> {
                analytics.trackBillingBillPaymentResult(
                    if (isSuccess) MyBaseAnalytics.BillingBillPaymentResultDigitaldataEventEventinfoEventstatus.SUCCESS else MyBaseAnalytics.BillingBillPaymentResultDigitaldataEventEventinfoEventstatus.FAILED,
                    when (redirectType) {
                        PaymentRedirectType.Accepted -> MyBaseAnalytics.BillingBillPaymentResultDigitaldataEventAttributesItemname.ACCEPTED
                        PaymentRedirectType.Cancelled -> MyBaseAnalytics.BillingBillPaymentResultDigitaldataEventAttributesItemname.CANCELLED
                        PaymentRedirectType.Declined -> MyBaseAnalytics.BillingBillPaymentResultDigitaldataEventAttributesItemname.DECLINED
                        PaymentRedirectType.Exception -> MyBaseAnalytics.BillingBillPaymentResultDigitaldataEventAttributesItemname.EXCEPTION
                    }
                )
            }
            is PaymentTarget.TopUp -> {
                analytics.trackBillingTopupResult(
                    if (isSuccess) MyBaseAnalytics.BillingTopupResultDigitaldataEventEventinfoEventstatus.SUCCESS else MyBaseAnalytics.BillingTopupResultDigitaldataEventEventinfoEventstatus.FAILED,
                    when (redirectType) {
                        PaymentRedirectType.Accepted -> MyBaseAnalytics.BillingTopupResultDigitaldataEventAttributesItemname.ACCEPTED
                        PaymentRedirectType.Cancelled -> MyBaseAnalytics.BillingTopupResultDigitaldataEventAttributesItemname.CANCELLED
                        PaymentRedirectType.Declined -> MyBaseAnalytics.BillingTopupResultDigitaldataEventAttributesItemname.DECLINED
                        PaymentRedirectType.Exception -> MyBaseAnalytics.BillingTopupResultDigitaldataEventAttributesItemname.EXCEPTION
                    }
                )
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        // The WebView is torn down while the binding still exists, because the binding getter
        // would throw once _binding is null.
        binding.webView.apply {
            // release the WebView before the binding is dropped
            removeAllViews()
            webChromeClient = null
            destroy()
        }
        // Cleared before super so that nothing holds views from the destroyed hierarchy.
        _binding = null
        super.onDestroyView()
    }
}
