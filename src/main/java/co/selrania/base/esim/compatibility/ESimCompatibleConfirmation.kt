/*
 * Shows a confirmation screen for a device that supports eSIM: an icon, a headline, a subtitle and
 * three numbered steps scroll above a continue button. One scroll state drives the scrolling
 * column and is also handed to the top bar and the button column. Analytics comes from Koin at
 * runtime and is null in previews, so every tracking call is null-safe. The step models come from
 * private Composable extensions on the model's companion, because they read string resources.
 */
package co.selrania.base.esim.compatibility

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.list.NumberedStepModel
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewList
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewStyle
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.core.context.GlobalContext

@Composable
fun ESimCompatibleConfirmation(
    onContinueClick: () -> Unit,
    navigateUp: () -> Unit,
) {
    // Analytics is resolved from the Koin root scope, but not in previews
    val analytics = if (LocalInspectionMode.current) null else {
        // Outside inspection mode Koin must already be started, because GlobalContext.get() throws
        // otherwise.
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        // remember keeps the first resolved instance for later recompositions, although the root
        // scope lookup above still runs each time.
        remember { rootScope.get<MyBaseAnalytics>() }
    }

    // The Unit key never changes, so the impression is tracked once each time the screen enters
    // composition, not on recomposition; in previews analytics is null and nothing is sent.
    LaunchedEffect(Unit) {
        analytics?.trackGeneralEsimcompatible()
    }

    // The same instance must reach verticalScroll, TopBar and ButtonColumn so they all see one
    // scroll position.
    val scrollState = rememberScrollState()

    Scaffold(topBar = {
        TopBar(
            null,
            onNavClick = navigateUp,
            scrollState = scrollState,
        )
    }) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
        ) {
            // weight(1f) gives the scrolling area all height left after the button column, which
            // keeps the button below the content instead of scrolling with it.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // Only the icon and title share this padded column; the subtitle adds its own
                // padding and the steps list gets none here.
                Column(
                    modifier = Modifier
                        .padding(horizontal = MyBaseContentPadding.horizontal)
                ) {
                    // The content description is a fixed English string, unlike the other texts,
                    // which come from resources.
                    Icon(painter = painterResource(id = R.drawable.ico_64_simdone),
                        contentDescription = "SIM card",
                        tint = MaterialTheme.colors.primary)
                    Text(text = stringResource(id = R.string.simswap_esimcompatibility_success_title),
                        style = MaterialTheme.typography.h1)
                }
                Text(
                    text = stringResource(id = R.string.simswap_esimcompatibility_success_steps_title),
                    modifier = Modifier
                        .padding(horizontal = MyBaseContentPadding.horizontal)
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.h3,
                    color = MaterialTheme.colors.secondary
                )
                // Steps are passed in display order: verification, then download, then activation.
                NumberedStepOverviewList(
                    listOf(
                        NumberedStepModel.smsVerification(),
                        NumberedStepModel.downloadESim(),
                        NumberedStepModel.activateESim()
                    ),
                    NumberedStepOverviewStyle.Light
                )
                // Leaves 24dp of room after the last step inside the scrolling area.
                Spacer(modifier = Modifier.height(24.dp))
            }
            ButtonColumn(
                scrollState = scrollState,
            ) {
                // The continue callback runs first, then the click is tracked, always with the
                // SUCCESS status.
                PrimaryButton(
                    onClick = {
                        onContinueClick()
                        analytics?.trackGeneralEsimcompatibleSwitchtoesimClicked(MyBaseAnalytics.GeneralEsimcompatibleSwitchtoesimClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                    }, modifier = Modifier.navigationBarsPadding()
                ) {
                    Text(stringResource(R.string.simswap_esimcompatibility_success_cta))
                }
            }
        }
    }
}

/**
 * Must be Composable because stringResource can only be called during composition; the same holds
 * for the two builders below.
 */
@Composable
private fun NumberedStepModel.Companion.smsVerification() = NumberedStepModel(
    title = stringResource(id = R.string.simswap_esimcompatibility_success_step_verification_title),
    description = stringResource(id = R.string.simswap_esimcompatibility_success_step_verification_body)
)

@Composable
private fun NumberedStepModel.Companion.downloadESim() = NumberedStepModel(
    title = stringResource(id = R.string.simswap_esimcompatibility_success_step_download_title),
    description = stringResource(id = R.string.simswap_esimcompatibility_success_step_download_body)
)

@Composable
private fun NumberedStepModel.Companion.activateESim() = NumberedStepModel(
    title = stringResource(id = R.string.simswap_esimcompatibility_success_step_activate_title),
    description = stringResource(id = R.string.simswap_esimcompatibility_success_step_activate_body)
)

@Preview
@Composable
private fun PreviewESimCompatibleConfirmation() = MyBaseTheme(true) {
    // Empty callbacks are enough here, and inspection mode keeps the screen from resolving
    // anything through Koin.
    ESimCompatibleConfirmation({}, {})
}
