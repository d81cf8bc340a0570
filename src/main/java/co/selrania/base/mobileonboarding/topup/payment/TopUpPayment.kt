/*
 * Shows the top-up payment step inside the onboarding scaffold, in three parts. The view model
 * polls for the payment page, and its state chooses among a web view, a loading dialog and an
 * error view. The web view client asks the view model how to treat each URL, using the top-up's
 * number. It reports payment outcomes through a callbacks object: acceptance and cancellation go
 * to the caller's lambdas, and errors go back to the view model. Polling starts again whenever
 * dataFetchTrigger flips, which the view model does through onRetry.
 */
package co.selrania.base.mobileonboarding.topup.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import co.selrania.base.R
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.ErrorView
import co.selrania.base.data.models.payment.PaymentWebviewData
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.ui.compose.components.loading.LoadingDialog

import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState

import org.koin.androidx.compose.viewModel

private const val TAG = "TopUpPayment"

@Composable
fun TopUpPayment(
    data: TopUpPaymentData,

    // Events
    onPaymentAccepted: () -> Unit,
    navigateUp: () -> Unit,

    openFaq: () -> Unit,
) {
    val viewModel: MOTopUpPaymentViewModel by viewModel()

    // Keyed on the two caller lambdas, so the callbacks object is rebuilt only when one of them
    // changes and otherwise survives recomposition.
    val paymentCallbacks = remember(onPaymentAccepted, navigateUp) {
        object : MyBaseTopUpWebViewClient.Callbacks {
            override fun onPaymentAccepted() {
                onPaymentAccepted()
            }

            override fun onPaymentError(message: ErrorMessage) {
                viewModel.onPaymentError(message)
            }

            override fun onPaymentCancelled() {
                navigateUp()
            }
        }
    }

    // Toggled by the view model to restart polling for the payment data
    var dataFetchTrigger by remember { mutableStateOf(false) }
    // Each flip of the trigger cancels the running pollPaymentData coroutine and launches a new
    // one with the current data. A new data argument alone does not restart it, since data is not
    // a key.
    LaunchedEffect(dataFetchTrigger) {
        viewModel.pollPaymentData(
            msisdn = data.msisdn,
            amount = data.amount,
            method = data.paymentMethod,

            onRetry = { dataFetchTrigger = !dataFetchTrigger }
        )
    }

    MOScaffold(
        scaffoldState = rememberMOScaffoldState(MOFlowStep.TopUp),

        navigateUp = navigateUp,
        openFaq = openFaq,
    ) {
        // Every URL the WebView navigates to is passed to the view model together with the top-up's
        // number.
        TopUpPaymentContent(
            state = viewModel.paymentDataState,
            client = MyBaseTopUpWebViewClient(
                getRedirectTypeForUrl = { url -> viewModel.handleRedirect(url, data.msisdn) },
                callbacks = paymentCallbacks,
            ),
        )
    }
}

@Composable
private fun TopUpPaymentContent(
    state: GenericState<PaymentWebviewData>,
    client: AccompanistWebViewClient,
) {
    // Idle and Custom render nothing, which leaves the scaffold's content area empty.
    when (state) {
        is GenericState.Success -> {
            TopUpPaymentWebView(
                remember(state.value.html, state.value.baseUrl) {
                    // Keyed on html and baseUrl, so the same WebViewState is reused across
                    // recompositions. The page reloads only when the fetched content changes.
                    WebViewState(WebContent.Data(data = state.value.html, baseUrl = state.value.baseUrl))
                },
                client = client,
            )
        }

        is GenericState.Loading -> {
            TopUpPaymentLoading()
        }

        is GenericState.Error -> {
            // onRetry comes from the Error state and may be null; it is passed through unchanged.
            TopUpPaymentError(state.message, state.onRetry)
        }

        is GenericState.Idle, is GenericState.Custom -> {
            // nothing to display here
        }
    }
}

@Composable
private fun TopUpPaymentWebView(
    state: WebViewState,
    client: AccompanistWebViewClient,
) {
    Box {
        // JavaScript is switched on once, in onCreated, when the Android WebView is first created.
        WebView(
            state = state,

            onCreated = { it.settings.javaScriptEnabled = true },
            client = client,

            modifier = Modifier.fillMaxSize(),
        )

        // isLoading is tracked by the WebViewState while a page loads. The Box stacks the bar over
        // the top edge of the web view instead of pushing it down.
        if (state.isLoading) {
            // Progress bar while the page loads
            LinearProgressIndicator(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun TopUpPaymentLoading() {
    // Shown for the whole Loading state, with title and body text from string resources.
    LoadingDialog(
        stringResource(R.string.topup_payment_loading_title),
        stringResource(R.string.topup_payment_loading_body),
    )
}

@Composable
private fun TopUpPaymentError(
    message: ErrorMessage,
    onRetry: (() -> Unit)?,
) {
    // Fills the screen so the error view sits at the top-start corner, not centred.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        ErrorView(message, onRetry)
    }
}
