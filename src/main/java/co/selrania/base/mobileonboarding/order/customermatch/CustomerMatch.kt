/*
 * Renders the onboarding screen shown when a customer match was found, offering login and, for a
 * soft match only, a way to continue as a new customer. CustomerMatch builds the scaffold and
 * picks the top bar's step indicator from the flow type in LocalMOFlowType. It passes one scroll
 * state both to the top bar and to CustomerMatchContent, which draws the icon, title, body text
 * and buttons. Analytics events are tagged by flow type through the two private mappers at the
 * end.
 */
package co.selrania.base.mobileonboarding.order.customermatch

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.customer.CustomerMatchType
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.SecondaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseInvertedTheme
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.androidx.compose.get

@Composable
fun CustomerMatch(
    firstName: String?,
    matchType: CustomerMatchType,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    openLogin: () -> Unit,
    continueAsNewCustomer: () -> Unit,
) {
    val flowType = LocalMOFlowType.current

    // One ScrollState instance is handed to MOTopAppBar and, through CustomerMatchContent, to both
    // the scrolling column and ButtonColumn, so all three observe the same scroll position.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            val identificationStepData = MOFlowStep.getStepIndicatorDataForStep(
                when (flowType) {
                    // The step indicator differs by flow: the Online flow shows the Identification
                    // step and the GreyChannel flow shows the Voucher step. The when has no else,
                    // so a new MOFlowType value needs a branch here and in both mappers below.
                    MOFlowType.Online -> MOFlowStep.Identification
                    MOFlowType.GreyChannel -> MOFlowStep.Voucher
                }
            )

            MOTopAppBar(
                navigateUp = navigateUp,
                scrollState = scrollState,
                openFaq = openFaq,
                stepIndicatorData = identificationStepData
            )
        },
        content = { contentPadding ->
            CustomerMatchContent(
                state = scrollState,
                name = firstName,
                matchType = matchType,
                onLoginClick = openLogin,
                onContinueAsNewCustomerClick = continueAsNewCustomer,
                modifier = Modifier.padding(contentPadding)
            )
        }
    )
}

@Composable
internal fun CustomerMatchContent(
    state: ScrollState,
    name: String?,
    matchType: CustomerMatchType,
    onLoginClick: () -> Unit,
    onContinueAsNewCustomerClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val flowType = LocalMOFlowType.current
    // In preview or inspection mode Koin is not queried and analytics stays null, so every
    // analytics?. call in this function is skipped.
    val analytics = if (!LocalInspectionMode.current) get<MyBaseAnalytics>() else null

    // Keyed on Unit, the view event is logged once when this content enters composition, not on
    // recomposition. A later change of matchType does not log again. None logs nothing here.
    LaunchedEffect(Unit) {
        when (matchType) {
            CustomerMatchType.Soft -> analytics?.trackMoSoftmatch(flowType.toSoftMatchAnalyticsIntent())
            CustomerMatchType.Hard -> analytics?.trackMoHardmatch(flowType.toHardMatchAnalyticsIntent())
            else -> Unit
        }
    }

    Surface(
        modifier = modifier,
        color = MaterialTheme.colors.primary
    ) {
        // The outer column fills the surface, and the inner column's weight(1f) gives it the
        // remaining height, so the text scrolls while the buttons stay below it.
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .verticalScroll(state)
                    .weight(1f)
                    .padding(bottom = 30.dp)
                    .padding(horizontal = MyBaseContentPadding.horizontal)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ico_128_identity),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 30.dp, bottom = 16.dp),
                    tint = MaterialTheme.colors.secondary
                )

                // isNullOrBlank treats null and whitespace alike. For example, a name of "  "
                // selects the title without a name, while "Alex" selects the title with a name.
                val headerId = if (name.isNullOrBlank()) {
                    R.string.mobileonboarding_customermatch_title_withoutname
                } else {
                    R.string.mobileonboarding_customermatch_title_withname
                }

                // The {{name}} placeholder is replaced with the given name. A null name
                // substitutes nothing, and the title without a name is chosen in that case anyway.
                HeaderText(
                    title = stringResource(id = headerId).replace("{{name}}", name ?: ""),
                    contentPadding = PaddingValues(0.dp)
                )

                val bodyTextId = when (matchType) {
                    CustomerMatchType.Soft -> R.string.mobileonboarding_customermatch_body_softmatch
                    CustomerMatchType.Hard -> R.string.mobileonboarding_customermatch_body_hardmatch
                    // None throws during composition. Callers must route only Soft or Hard matches
                    // to this screen, even though the view-event effect above tolerates None.
                    CustomerMatchType.None -> throw IllegalStateException("User shouldn't see CustomerMatch screen if there was no match.")
                }

                Text(
                    text = stringResource(id = bodyTextId),
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }

            // The inverted theme is applied only to the button area, not to the scrolling text
            // above it.
            MyBaseInvertedTheme {
                ButtonColumn(scrollState = state) {
                    // The navigation callback runs before the click event is tracked. The status
                    // is always SUCCESS, and a None match logs no click.
                    PrimaryButton(
                        onClick = {
                            onLoginClick()
                            when (matchType) {
                                CustomerMatchType.Soft -> analytics?.trackMoSoftmatchClickLogin(MyBaseAnalytics.MoSoftmatchClickLoginDigitaldataEventEventinfoEventstatus.SUCCESS)
                                CustomerMatchType.Hard -> analytics?.trackMoHardmatchClickLogin(MyBaseAnalytics.MoHardmatchClickLoginDigitaldataEventEventinfoEventstatus.SUCCESS)
                                else -> Unit
                            }
                        },
                        content = { Text(text = stringResource(id = R.string.mobileonboarding_customermatch_cta_login)) }
                    )

                    // Only a soft match may continue as a new customer; a hard match can only log in.
                    if (matchType == CustomerMatchType.Soft) {
                        // This button is composed only for Soft matches. It calls the continue
                        // callback first and then logs the soft-match continue click.
                        SecondaryButton(
                            onClick = {
                                onContinueAsNewCustomerClick()
                                analytics?.trackMoSoftmatchClickContinue(MyBaseAnalytics.MoSoftmatchClickContinueDigitaldataEventEventinfoEventstatus.SUCCESS)
                            },
                            content = { Text(text = stringResource(id = R.string.mobileonboarding_customermatch_cta_new_customer)) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The Soft match with the name "Alex" shows the title with a name and both buttons, and analytics
 * is disabled because of inspection mode.
 */
@Preview
@Composable
private fun PreviewCustomerMatchContent() {
    MyBaseTheme {
        CustomerMatchContent(
            state = rememberScrollState(),
            name = "Alex",
            matchType = CustomerMatchType.Soft,
            onLoginClick = {},
            onContinueAsNewCustomerClick = {}
        )
    }
}

/**
 * Maps each flow type to the intent tag sent with the hard-match view event: Online maps to the
 * e-sales value and GreyChannel to the grey-channel value.
 */
private fun MOFlowType.toHardMatchAnalyticsIntent(): MyBaseAnalytics.MoHardmatchIntent = when (this) {
    MOFlowType.Online -> MyBaseAnalytics.MoHardmatchIntent.MYBASEAPP_MO_ESALES
    MOFlowType.GreyChannel -> MyBaseAnalytics.MoHardmatchIntent.MYBASEAPP_MO_GREY_CHANNEL
}

/**
 * Maps each flow type to the soft-match intent tag, using the same Online and GreyChannel pairing
 * as the hard-match mapper above.
 */
private fun MOFlowType.toSoftMatchAnalyticsIntent(): MyBaseAnalytics.MoSoftmatchIntent = when (this) {
    MOFlowType.Online -> MyBaseAnalytics.MoSoftmatchIntent.MYBASEAPP_MO_ESALES
    MOFlowType.GreyChannel -> MyBaseAnalytics.MoSoftmatchIntent.MYBASEAPP_MO_GREY_CHANNEL
}
