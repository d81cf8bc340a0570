/*
 * Shows the order confirmation screen of the mobile onboarding flow: a scrollable header with two
 * numbered next steps, and a bottom button that returns to the start. On first composition it logs
 * a thanks-for-order event tagged with the flow type read from LocalMOFlowType. Both the system
 * back press and the button call onBackToStartClick, and the button also logs a success click
 * event. Analytics comes from Koin only outside inspection mode, so the preview at the end can
 * render with a null tracker.
 */
package co.selrania.base.mobileonboarding.order.confirmation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MarkunreadMailbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.ui.InfoHeader
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.list.NumberedStepList
import co.selrania.base.ui.compose.components.list.NumberedStepModel
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.androidx.compose.get

@Composable
fun OrderConfirmation(
    onBackToStartClick: () -> Unit,
    openFaq: () -> Unit,
) {
    // Read from the composition local, so the caller must provide the flow type above this screen
    // for the tracked intent to match the flow.
    val flowType = LocalMOFlowType.current
    // Analytics is not available in previews
    val analytics: MyBaseAnalytics? = if (LocalInspectionMode.current.not()) get<MyBaseAnalytics>() else null
    // With Unit as the key, the effect runs once each time the screen enters composition and not
    // on recomposition, so the view event is not logged again on each redraw.
    LaunchedEffect(Unit) {
        analytics?.trackMoThanksfororder(flowType.toAnalyticsIntent())
    }
    // Intercepts the system back press and sends it to the same callback as the button, so back
    // leads where the button leads instead of using the default back navigation.
    BackHandler {
        onBackToStartClick()
    }
    // One scroll state is shared by the top bar, the content column and the button column, so all
    // three react to the same scroll position.
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = scrollState,
                openFaq = openFaq,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.Identification),
            )
        },
    ) { contentPadding ->
        Surface(
            modifier = Modifier.padding(contentPadding),
            color = MaterialTheme.colors.primary
        ) {
            // The Box lets the button column sit over the bottom of the scrolling content, aligned
            // bottom-center, instead of being placed below it.
            Box {
                Column(
                    modifier = Modifier.verticalScroll(scrollState),
                ) {
                    InfoHeader(
                        title = R.string.mobileonboarding_orderconfirmation_headline,
                        description = R.string.mobileonboarding_orderconfirmation_description,
                        body = {
                            NumberedStepList(
                                steps = listOf(
                                    NumberedStepModel.sendNewSim(),
                                    NumberedStepModel.activateSim(),
                                ),
                            )
                        },
                    )
                }
                ButtonColumn(
                    scrollState = scrollState,
                    modifier = Modifier.align(Alignment.BottomCenter),
                ) {
                    // The callback runs before the click event is logged. The event is always
                    // reported as SUCCESS, and nothing is logged in previews where analytics is
                    // null.
                    PrimaryButton(
                        onClick = {
                            onBackToStartClick()
                            analytics?.trackMoThanksfororderBacktostartclicked(
                                MyBaseAnalytics.MoThanksfororderBacktostartclickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                            )
                        }
                    ) {
                        Text(text = stringResource(id = R.string.mobileonboarding_orderconfirmation_backtostart))
                    }
                }
            }
        }
    }
}

/**
 * Marked composable because stringResource needs a composition. The mailbox icon has a null
 * content description, so accessibility services treat it as decorative.
 */
@Composable
private fun NumberedStepModel.Companion.sendNewSim() =
    NumberedStepModel(
        title = stringResource(id = R.string.mobileonboarding_orderconfirmation_step_sendnewsim_title),
        description = stringResource(id = R.string.mobileonboarding_orderconfirmation_step_sendnewsim_body),
        icon = {
            Icon(
                imageVector = Icons.Outlined.MarkunreadMailbox,
                contentDescription = null,
            )
        },
    )

/**
 * No icon is passed, so this step uses whatever default NumberedStepModel gives for its icon.
 */
@Composable
private fun NumberedStepModel.Companion.activateSim() =
    NumberedStepModel(
        title = stringResource(id = R.string.mobileonboarding_orderconfirmation_step_activatesim_title),
        description = stringResource(id = R.string.mobileonboarding_orderconfirmation_step_activatesim_body),
    )

/**
 * Used as an expression with no else branch, so the when must cover every MOFlowType value, and
 * adding a new flow type won't compile until it is mapped to an intent here.
 */
private fun MOFlowType.toAnalyticsIntent() = when (this) {
    MOFlowType.Online -> MyBaseAnalytics.MoThanksfororderIntent.MYBASEAPP_MO_ESALES
    MOFlowType.GreyChannel -> MyBaseAnalytics.MoThanksfororderIntent.MYBASEAPP_MO_GREY_CHANNEL
}

@Preview
@Composable
fun PreviewOrderConfirmation() {
    // Inside a preview, LocalInspectionMode is true, so OrderConfirmation skips the Koin lookup
    // and renders with analytics set to null.
    MyBaseTheme {
        OrderConfirmation(
            onBackToStartClick = {},
            openFaq = {}
        )
    }
}
