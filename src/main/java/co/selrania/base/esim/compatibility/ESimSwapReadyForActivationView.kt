/*
 * Shows the screen saying a number is ready for eSIM activation and, when the user continues, asks
 * EmailViewModel for the customer's email before moving on. The public composable holds the view
 * model and reacts to its state. The internal content is stateless: its continue button only
 * triggers the email lookup, and it uses the state only to show a loading button. On Success the
 * caller learns whether the email came back blank; on Error a bottom alert is posted. Koin lookups
 * are skipped in inspection mode, so previews run without analytics or number formatting.
 */
package co.selrania.base.esim.compatibility

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postErrorBottomAlert
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.replaceAll
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.esim.swap.EmailViewModel
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.PrimaryButtonState
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import org.koin.androidx.compose.inject

@Composable
fun ESimSwapReadyForActivationView(
    msisdn: String,
    onContinueClick: (blank: Boolean) -> Unit,
    navigateUp: () -> Unit,
    viewModel: EmailViewModel = getViewModel()
) {
    val alertManager by inject<AlertManager>()

    // Keyed on viewModel.state, so the effect restarts whenever a new state object is set. Idle,
    // Loading and Custom need no action here, and Error posts the message's title and body as a
    // bottom alert.
    LaunchedEffect(viewModel.state) {
        when (val state = viewModel.state) {
            is GenericState.Idle -> {}
            is GenericState.Loading -> {}
            is GenericState.Success -> {
                // The flag is true for a null, empty or whitespace-only email, so a value of "  "
                // yields onContinueClick(true).
                onContinueClick(state.value.isNullOrBlank())
                // Runs only after the caller's callback, so the result has been handed on before
                // the view model's state is reset.
                viewModel.resetState()
            }
            is GenericState.Error -> alertManager.postErrorBottomAlert(state.message.title, state.message.body)
            is GenericState.Custom -> {}
        }
    }

    // The content's continue action starts the email lookup; the caller's onContinueClick runs
    // later, from the Success branch above.
    ESimSwapReadyForActivationContent(
        msisdn = msisdn,
        emailCheckState = viewModel.state,
        onContinueClick = { viewModel.getCustomerEmail() },
        navigateUp = navigateUp
    )
}

/* region Content */
@Composable
internal fun ESimSwapReadyForActivationContent(
    msisdn: String,
    emailCheckState: GenericState<String?>,
    onContinueClick: () -> Unit,
    navigateUp: () -> Unit,
) {
    val isPreview = LocalInspectionMode.current
    // Analytics is fetched only outside inspection mode, so it is null in previews and every
    // analytics call below uses a safe call.
    val analytics = if (!isPreview) get<MyBaseAnalytics>() else null

    // The Unit key makes this screen-view event fire once when the content enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        analytics?.trackGeneralGetreadyesim()
    }

    // One scroll state is shared by the TopBar, the scrolling body and the ButtonColumn, so they
    // can all react to the same scroll position.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            TopBar(
                null,
                onNavClick = navigateUp,
                scrollState = scrollState
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
        ) {
            HeaderText(
                title = stringResource(R.string.simswap_esimcompatibility_swap_title),
                backgroundColor = Color.Transparent
            )

            // weight(1f) gives the scrollable body all the height left after the header, which
            // keeps the ButtonColumn pinned to the bottom.
            Column(
                modifier = Modifier
                    .padding(horizontal = MyBaseContentPadding.horizontal)
                    .navigationBarsPadding()
                    .weight(1f)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {

                // Outside of previews the number is shown in national format
                val formattedMsisdn = if (!LocalInspectionMode.current) {
                    get<MsisdnUtil>().formatNational(msisdn)
                } else {
                    msisdn
                }

                HtmlText(
                    text = formattedMsisdn.run {
                        // The context is read inside run because getText is needed to keep the
                        // resource's styling spans, which stringResource would drop.
                        val context = LocalContext.current
                        val spanned = SpannableStringBuilder().also { spannable ->
                            spannable.append(context.getText(R.string.simswap_esimcompatibility_swap_body))
                            // Inside run, this is formattedMsisdn, so the {{msisdn}} placeholder
                            // in the styled body is replaced by the number as displayed.
                            spannable.replaceAll("{{msisdn}}", this)
                        }
                        // Wraps the builder in an immutable SpannedString before handing it to
                        // HtmlText.
                        SpannedString(spanned)
                    },
                    modifier = Modifier.padding(top = 16.dp),
                )

                Alert(
                    type = AlertType.Information,
                    title = stringResource(R.string.simswap_esimcompatibility_success_alert_title),
                    body = stringResource(R.string.simswap_esimcompatibility_success_alert_body),
                    modifier = Modifier.padding(top = 24.dp)
                )
                // Leaves 24dp below the alert so the last content is not flush against the button
                // area when scrolled to the end.
                Spacer(modifier = Modifier.height(24.dp))

            }

            ButtonColumn(
                scrollState = scrollState
            ) {

                // The click both starts the email lookup and logs a SUCCESS continue event, which
                // is recorded at click time, before the lookup's outcome is known.
                PrimaryButton(
                    onClick = {
                        onContinueClick()
                        analytics?.trackGeneralGetreadyesimEsimGetreadycontinueClicked(
                            MyBaseAnalytics.GeneralGetreadyesimEsimGetreadycontinueClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    },
                    modifier = Modifier.navigationBarsPadding(),
                    state = if (emailCheckState is GenericState.Loading) {
                        // The button shows loading only while the email lookup is in progress.
                        // Idle, Success, Error and Custom all leave it enabled, so the user can
                        // retry after an error.
                        PrimaryButtonState.Loading
                    } else {
                        PrimaryButtonState.Enabled
                    }
                ) {
                    Text(text = stringResource(R.string.general_continue))
                }
            }
        }
    }
}
/* endregion */

/* region Preview */
@Preview
@Composable
private fun PreviewESimCompatibleConfirmation() {
    MyBaseTheme(true) {
        // Idle state renders the enabled button, and inspection mode leaves "+32400000000"
        // unformatted.
        ESimSwapReadyForActivationContent(
            msisdn = "+32400000000",
            emailCheckState = GenericState.Idle(),
            onContinueClick = {},
            navigateUp = {}
        )
    }
}
/* endregion */
