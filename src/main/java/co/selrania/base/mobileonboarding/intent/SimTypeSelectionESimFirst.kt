/*
 * Renders an onboarding screen that offers eSIM as the primary choice and physical SIM as the
 * secondary one, and reports the pick through onSimTypeClick with SimType.ESIM or
 * SimType.PHYSICAL. A Scaffold stacks a top bar over a scrolling column of header, icon row, steps
 * title and a three-entry step list, with a button column underneath. One scroll state is passed
 * to the top bar, the scrolling column and the button column, so all three see the same position.
 * Analytics come from the Koin root scope only outside inspection mode, and each tracking call is
 * null-safe, so the preview renders and handles clicks without tracking.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.SecondaryButton
import co.selrania.base.ui.compose.components.list.NumberedStepModel
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewList
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewStyle
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.core.context.GlobalContext

/**
 * Simtypeselectionmo
 * This screen will give the users the option to select between eSIM and physical SIM.
 */
@Composable
public fun SimTypeSelectionESimFirst(
    onSimTypeClick: (SimType) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    // Analytics are not resolved from Koin while rendering in preview/inspection mode
    val analytics = if (!LocalInspectionMode.current) {
        // The root scope is read from the global Koin context on every recomposition, but the
        // instance lookup below sits inside remember, so it runs once while this composable stays
        // in the composition.
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        remember { rootScope.get<MyBaseAnalytics>() }
    } else {
        null
    }
    // Keying on Unit sends the screen-view event once when the screen enters the composition, not
    // on each recomposition; with analytics null nothing is sent.
    LaunchedEffect(Unit) { analytics?.trackMoSimtypeselectionmo() }

    // Created once here and shared, so the top bar and the button column receive the same state
    // that drives the content scroll.
    val state = rememberScrollState()

    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = state,
                openFaq = openFaq,
                navigateUp = navigateUp,
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier.fillMaxHeight()
            ) {
                // weight(1f) gives this column all the height the outer column has left after the
                // button column, so the buttons stay below the scrolling area and only the content
                // above them scrolls; contentPadding keeps it clear of the Scaffold's top bar
                // slot.
                Column(
                    modifier = Modifier
                        .padding(contentPadding)
                        .weight(1f)
                        .verticalScroll(state)
                        .navigationBarsPadding()
                ) {
                    HeaderText(stringResource(R.string.mobileonboarding_simtypeselection_esimfirst_title))
                    Spacer(Modifier.height(24.dp))

                    Row(Modifier.padding(horizontal = MyBaseContentPadding.horizontal)) {
                        // A null contentDescription marks the icon as decorative for accessibility
                        // services, leaving the text beside it to carry the meaning.
                        Icon(
                            painter = painterResource(R.drawable.ico_64_simdone),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp),
                            tint = MaterialTheme.colors.primary,
                        )
                        // HtmlText is given the resource id itself rather than a string resolved
                        // with stringResource, unlike the other texts on this screen.
                        HtmlText(R.string.mobileonboarding_simtypeselection_esimfirst_infotop, style = MaterialTheme.typography.body1)
                    }

                    Text(
                        modifier = Modifier
                            .padding(horizontal = MyBaseContentPadding.horizontal)
                            .padding(top = 28.dp),
                        text = stringResource(R.string.mobileonboarding_simtypeselection_esimfirst_steps_title),
                        style = MaterialTheme.typography.h3,
                        color = MaterialTheme.colors.secondary,
                    )
                    // The three models are built inline in the order faster, convenient, secure,
                    // each pairing a title string with its description string.
                    NumberedStepOverviewList(
                        listOf(
                            NumberedStepModel(
                                title = stringResource(R.string.mobileonboarding_simtypeselection_esimfirst_step_faster_title),
                                description = stringResource(R.string.mobileonboarding_simtypeselection_esimfirst_step_faster_description),
                            ),
                            NumberedStepModel(
                                title = stringResource(R.string.mobileonboarding_simtypeselection_esimfirst_step_convenient_title),
                                description = stringResource(R.string.mobileonboarding_simtypeselection_esimfirst_step_convenient_description),
                            ),
                            NumberedStepModel(
                                title = stringResource(R.string.mobileonboarding_simtypeselection_esimfirst_step_secure_title),
                                description = stringResource(R.string.mobileonboarding_simtypeselection_esimfirst_step_secure_description),
                            ),
                        ),
                        style = NumberedStepOverviewStyle.Light,
                    )
                }
                ButtonColumn(
                    scrollState = state,
                ) {
                    // onSimTypeClick runs before tracking, so the choice is delivered even when
                    // analytics is null; if the callback throws, the click event is not tracked.
                    // The status sent is always SUCCESS.
                    PrimaryButton(
                        onClick = {
                            onSimTypeClick(SimType.ESIM)
                            analytics?.trackMoSimtypeselectionmoMoEsimselectClicked(
                                MyBaseAnalytics.MoSimtypeselectionmoMoEsimselectClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                            )
                        },
                    ) {
                        Text(stringResource(R.string.mobileonboarding_button_activateEsim))
                    }
                    // Mirrors the primary button with SimType.PHYSICAL; as the last child of the
                    // button column it is the only button given navigationBarsPadding, keeping it
                    // above the system navigation bar.
                    SecondaryButton(
                        onClick = {
                            onSimTypeClick(SimType.PHYSICAL)
                            analytics?.trackMoSimtypeselectionmoMoPhysicalsimselectClicked(
                                MyBaseAnalytics.MoSimtypeselectionmoMoPhysicalsimselectClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                            )
                        },
                        modifier = Modifier.navigationBarsPadding(),
                    ) {
                        Text(stringResource(R.string.mobileonboarding_simtypeselection_button_usePhysicalSim))
                    }
                }
            }
        },
    )
}

/**
 * In a preview LocalInspectionMode is true, so no Koin lookup happens, and the empty callbacks
 * make both buttons and the top bar actions inert.
 */
@Preview
@Composable
private fun PreviewSimTypeSelection() {
    MyBaseTheme(true) {
        SimTypeSelectionESimFirst(
            onSimTypeClick = { },
            navigateUp = { },
            openFaq = { },
        )
    }
}
