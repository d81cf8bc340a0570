/*
 * Renders the eSIM activation screen as a scrollable list of two numbered steps, the second
 * showing a copyable PIN code, with an error alert above the steps and a button column pinned
 * below. The first overload wraps the second with a titled top bar and an empty header. The second
 * overload fetches analytics from Koin outside preview mode, then logs the screen opening and each
 * continue click. One ScrollState is passed to the top bar, the scrolling column and the button
 * column, so all three follow the same scroll position.
 */
package co.selrania.base.esim.activation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.BuildConfig
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.components.list.CopyableMobileCodeListItem
import co.selrania.base.ui.compose.components.list.NumberedStepListItem
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewStyle
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.core.spannedResource

import org.koin.androidx.compose.get

/**
 * Default entry point: adds a top bar with the steps title whose nav button calls navigateUp, and
 * an empty header; every other argument passes through unchanged.
 */
@Composable
fun ActivationSteps(
    pinCode: String,
    error: ESimActivationError?,
    onContinueClick: () -> Unit,
    onDebugSkipClick: () -> Unit,
    navigateUp: () -> Unit,
) {
    // Resolves to the overload below, since topBar and header are given as composable lambdas.
    ActivationSteps(
        topBar = { scrollState ->
            TopBar(
                title = stringResource(R.string.esim_activation_steps_title),
                onNavClick = navigateUp,
                scrollState = scrollState,
            )
        },
        header = { },
        pinCode = pinCode,
        error = error,
        onContinueClick = onContinueClick,
        onDebugSkipClick = onDebugSkipClick,
    )
}

/**
 * Lets a caller supply its own top bar, which receives the shared scroll state, and a header drawn
 * above the error and the steps.
 */
@Composable
fun ActivationSteps(
    topBar: @Composable ((ScrollState) -> Unit),
    header: @Composable (() -> Unit),
    pinCode: String,
    error: ESimActivationError?,
    onContinueClick: () -> Unit,
    onDebugSkipClick: () -> Unit,
) {
    // LocalInspectionMode is true in Compose previews, so the Koin lookup is skipped there and
    // analytics stays null; each analytics call below uses ?. for that case.
    val analytics: MyBaseAnalytics? = if (LocalInspectionMode.current.not()) {
        get()
    } else {
        null
    }

    // Track the screen opening
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition, not again when it
        // recomposes, for example when error changes.
        analytics?.trackGeneralEsimreadytoactivate()
    }

    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            topBar(scrollState)
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
        ) {
            // weight(1f) gives this column all the height the button column leaves free, so the
            // buttons stay at the bottom while the steps scroll.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .weight(1f)
                    .verticalScroll(scrollState),
            ) {
                header()

                // AnimatedVisibility keeps composing its content during the exit animation, when
                // error is already null, which is why ErrorContent returns early on null.
                AnimatedVisibility(error != null) {
                    ErrorContent(error)
                }

                Text(
                    text = stringResource(id = R.string.esim_activation_steps_subtitle),
                    modifier = Modifier
                        .padding(horizontal = MyBaseContentPadding.horizontal)
                        .padding(top = 8.dp),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.h3,
                )

                // Step indices start at 0, so the two steps get 0 and 1.
                NumberedStepListItem(
                    index = 0,
                    title = stringResource(id = R.string.esim_activation_steps_download_title),
                    description = spannedResource(id = R.string.esim_activation_steps_download_body),
                    style = NumberedStepOverviewStyle.Light,
                )

                NumberedStepListItem(
                    index = 1,
                    title = stringResource(id = R.string.esim_activation_steps_unlock_title),
                    description = spannedResource(id = R.string.esim_activation_steps_unlock_body),
                    style = NumberedStepOverviewStyle.Light,
                    content = {
                        PinCodeContent(pinCode)
                    },
                )

                // Leaves space so the last step does not sit flush against the buttons.
                Spacer(Modifier.height(24.dp))
            }

            // The button column receives the same scroll state as the scrolling column above it.
            ButtonColumn(
                scrollState = scrollState,
                content = {
                    ButtonContent(onDebugSkipClick, onContinueClick, analytics)
                }
            )
        }
    }
}

// The activation's error, above the steps; nothing while it fades out with no error.
@Composable
private fun ErrorContent(error: ESimActivationError?) {
    error ?: return
    Alert(
        type = AlertType.Error,
        title = stringResource(error.titleRes),
        body = stringResource(error.bodyRes),
        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal, vertical = 8.dp),
    )
}

// The PIN code the user enters when the phone asks to unlock the eSIM.
@Composable
private fun PinCodeContent(pinCode: String) {
    CopyableMobileCodeListItem(
        label = stringResource(R.string.esim_confirmation_pin_heading),
        value = pinCode,
    )
}

// Continue starts the activation; a debug build also offers to skip it.
@Composable
private fun ButtonContent(onDebugSkipClick: () -> Unit, onContinueClick: () -> Unit, analytics: MyBaseAnalytics?) {
    // The callback runs first, and the click is then logged with SUCCESS status whatever the
    // callback did.
    PrimaryButton(onClick = {
        onContinueClick()
        analytics?.trackGeneralEsimreadytoactivateEsimreadytoactivateContinueClicked(
            MyBaseAnalytics.GeneralEsimreadytoactivateEsimreadytoactivateContinueClickedDigitaldataEventEventinfoEventstatus.SUCCESS
        )
    }) {
        Text(stringResource(R.string.general_continue))
    }
    // BuildConfig.DEBUG is false in release builds, so the skip button and its fixed English label
    // appear only in debug builds.
    if (BuildConfig.DEBUG) {
        TertiaryButton(text = "Skip (debug)", onClick = onDebugSkipClick)
    }
}

/**
 * Dark-theme preview with no error and a sample PIN; inspection mode is on here, so no analytics
 * is fetched.
 */
@Preview
@Composable
private fun PreviewActivationConfirmation() {
    MyBaseTheme(darkTheme = true) {
        ActivationSteps(
            topBar = { },
            header = { },
            pinCode = "1234",
            error = null,
            onContinueClick = { },
            onDebugSkipClick = { },
        )
    }
}
