/*
 * Renders an onboarding step where the user chooses between keeping their current number and
 * getting a new one, then hands that choice on. MsisdnPortInSelection keeps the selected
 * PortInOption in saveable state, draws two PortInRadioListItem rows inside a selectable group,
 * and shows an information alert whose text depends on both the flow type read from
 * LocalMOFlowType and the current selection. Analytics are sent once when the screen enters
 * composition, with an intent mapped by toAnalyticsIntent, and again when the primary button
 * passes the selection to onPortInOptionSelected. A single scroll state is shared by the top bar,
 * the scrolling content and the bottom button column.
 */
package co.selrania.base.mobileonboarding.msisdnportin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.androidx.compose.inject

/**
 * Tapping a row only changes local state; the chosen option reaches onPortInOptionSelected only
 * when the Next button is pressed.
 */
@Composable
fun MsisdnPortInSelection(
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    onPortInOptionSelected: (PortInOption) -> Unit
) {
    val flowType = LocalMOFlowType.current
    // Analytics is resolved from Koin, so a MyBaseAnalytics definition must be available wherever
    // this screen is composed.
    val analytics: MyBaseAnalytics by inject()

    // Keyed on Unit, so the event is sent once per entry into composition, not on each
    // recomposition caused by changing the selection.
    LaunchedEffect(Unit) {
        analytics.trackMoKeepnumberresponse(flowType.toAnalyticsIntent())
    }
    // The same state drives the top bar, the scrolling Column and the ButtonColumn, so all three
    // react to one scroll position.
    val scrollState = rememberScrollState()
    // The step indicator shows the Activation step in the GreyChannel flow and NumberPortIn in any
    // other flow.
    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = scrollState,
                navigateUp = navigateUp,
                openFaq = openFaq,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(
                    if (flowType == MOFlowType.GreyChannel) {
                        MOFlowStep.Activation
                    } else {
                        MOFlowStep.NumberPortIn
                    }
                )
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Saved with rememberSaveable so the choice survives configuration changes; it starts
            // at KeepNumber, so Next always has an option to send even if no row is tapped.
            var mselectedOption by rememberSaveable { mutableStateOf(PortInOption.KeepNumber) }
            // The extra bottom padding leaves room for the ButtonColumn, which is drawn over the
            // bottom of this Box, so the last item is not hidden behind it.
            Column(modifier = Modifier.verticalScroll(scrollState).padding(bottom = MyBaseContentPadding.bottomWithButton)) {
                HeaderText(title = stringResource(id = R.string.mobileonboarding_portinselection_title))
                // selectableGroup tells accessibility services that the rows below form one radio
                // group.
                Column(
                    modifier = Modifier.selectableGroup().padding(
                        horizontal = MyBaseContentPadding.horizontal
                    )
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // Each row is selected when the state equals its option; a tap writes the
                    // state, which recomposes both rows and the alert below.
                    PortInRadioListItem(
                        text = stringResource(id = R.string.mobileonboarding_portinselection_option_keepcurrentnumber),
                        selected = mselectedOption == PortInOption.KeepNumber,
                        onClick = { mselectedOption = PortInOption.KeepNumber }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    PortInRadioListItem(
                        text = stringResource(id = R.string.mobileonboarding_portinselection_option_getnewnumber),
                        selected = mselectedOption == PortInOption.NewNumber,
                        onClick = { mselectedOption = PortInOption.NewNumber }
                    )
                    // Example: Online with KeepNumber shows the keep-number alert, Online with
                    // NewNumber gives null and no alert, while GreyChannel has an alert for both
                    // options. The when has no else, so a new flow type or option will not compile
                    // until it gets a branch here.
                    val alertTextRes: Int? = when (flowType) {
                        MOFlowType.Online -> {
                            when (mselectedOption) {
                                PortInOption.KeepNumber -> R.string.mobileonboarding_portinselection_alert_keepcurrentnumber
                                PortInOption.NewNumber -> null
                            }
                        }

                        MOFlowType.GreyChannel -> when (mselectedOption) {
                            PortInOption.KeepNumber -> R.string.mobileonboarding_portinselection_greychannel_alert_keepcurrentnumber
                            PortInOption.NewNumber -> R.string.mobileonboarding_portinselection_greychannel_alert_newnumber
                        }
                    }
                    // A null resource means the current flow and option pair has no alert, so
                    // nothing is drawn.
                    if (alertTextRes != null) {
                        Alert(
                            type = AlertType.Information,
                            body = stringResource(id = alertTextRes),
                            modifier = Modifier.padding(top = 24.dp)
                        )
                    }
                }
            }
            // Aligned to the bottom of the Box, this column sits above the scrolling content
            // rather than inside it.
            ButtonColumn(scrollState = scrollState, modifier = Modifier.align(Alignment.BottomCenter)) {
                // The selection is handed to the caller first, then the Next click is tracked with
                // a fixed SUCCESS status.
                PrimaryButton(onClick = {
                    onPortInOptionSelected(mselectedOption)
                    analytics.trackMoKeepnumberresponseNextclicked(
                        MyBaseAnalytics.MoKeepnumberresponseNextclickedDigitaldataEventEventinfoEventstatus.SUCCESS
                    )
                }) {
                    Text(text = stringResource(id = R.string.global_next))
                }
            }
        }
    }
}

/**
 * A full-width row acting as one radio option, with a minimum height of 62dp and a light grey
 * background.
 */
@Composable
private fun PortInRadioListItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row is the click target with the RadioButton role; the padding comes after the
    // background, so it sits inside the grey area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 62.dp)
            .selectable(
                selected = selected,
                onClick = onClick,
                role = Role.RadioButton
            )
            .background(color = MyBaseColors.greyLight)
            .padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The h6 style applies to the label Text in this block.
        ProvideTextStyle(MaterialTheme.typography.h6) {
            Text(
                text = text,
                modifier = Modifier.padding(end = 16.dp)
            )
            // onClick is null so the button takes no taps of its own; the row's selectable handles
            // the click and the row reads as one control.
            RadioButton(
                selected = selected,
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.primary,
                )
            )
        }
    }
}

/**
 * Maps each flow type to the intent sent with the screen-view event; like the alert lookup, it has
 * no else branch.
 */
private fun MOFlowType.toAnalyticsIntent(): MyBaseAnalytics.MoKeepnumberresponseIntent {
    return when (this) {
        MOFlowType.Online -> MyBaseAnalytics.MoKeepnumberresponseIntent.MYBASEAPP_MO_ESALES
        MOFlowType.GreyChannel -> MyBaseAnalytics.MoKeepnumberresponseIntent.MYBASEAPP_MO_GREY_CHANNEL
    }
}

/**
 * Preview of both rows together, with the keep-number row selected.
 */
@Preview
@Composable
private fun PreviewRadioButtonListItem() {
    MyBaseTheme {
        Column {
            PortInRadioListItem(
                text = stringResource(id = R.string.mobileonboarding_portinselection_option_keepcurrentnumber),
                selected = true,
                onClick = {}
            )
            PortInRadioListItem(
                text = stringResource(id = R.string.mobileonboarding_portinselection_option_getnewnumber),
                selected = false,
                onClick = {}
            )
        }
    }
}

/**
 * Preview of a single row in its selected state.
 */
@Preview
@Composable
private fun PreviewRadioButtonListItemSelected() {
    MyBaseTheme {
        PortInRadioListItem(
            text = stringResource(id = R.string.mobileonboarding_portinselection_option_keepcurrentnumber),
            selected = true,
            onClick = {}
        )
    }
}

/**
 * Preview of the full screen with no-op callbacks; it still reads LocalMOFlowType and asks Koin
 * for analytics.
 */
@Preview
@Composable
private fun PreviewMsisdnPortInSelection() {
    MyBaseTheme {
        MsisdnPortInSelection(
            navigateUp = {},
            openFaq = {},
            onPortInOptionSelected = {}
        )
    }
}
