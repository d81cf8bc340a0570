/*
 * Shows a full-screen error telling the user their device cannot use an eSIM, with two links that
 * each open an external page in a custom tab. ESimIncompatibleError sends one analytics event when
 * the screen enters composition and another each time either link is tapped. One scroll state is
 * shared by the top bar and the scrolling content column. The preview draws the screen in dark
 * theme with a navigate-up callback that does nothing.
 */
package co.selrania.base.esim.compatibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.navigation.ExternalLink
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.LocalDarkModeEnabled
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.androidx.compose.get

/**
 * navigateUp is only passed to TopBar, along with a null first argument; nothing else in this
 * function calls it.
 */
@Composable
fun ESimIncompatibleError(navigateUp: () -> Unit) {
    // Koin is not available in previews, so analytics is skipped there
    val isPreviewMode = LocalInspectionMode.current
    // A null here turns every analytics?. call below into a no-op, so the tracking lines need no
    // preview checks of their own.
    val analytics = if (!isPreviewMode) get<MyBaseAnalytics>() else null

    // Keyed on Unit, the effect runs once each time the screen enters composition and not on
    // recomposition, so the incompatible event fires once per showing.
    LaunchedEffect(Unit) {
        analytics?.trackGeneralEsimincompatible()
    }

    // TopBar gets the same state that drives verticalScroll below, so both work from one scroll
    // position.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = { TopBar(null, navigateUp, scrollState = scrollState) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f, fill = false) caps this column at the remaining height without stretching
            // it to fill that space. Short content keeps its natural size, while long content is
            // bounded and scrolls instead of overflowing.
            Column(
                modifier = Modifier
                    .padding(horizontal = MyBaseContentPadding.horizontal)
                    .weight(1f, fill = false)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Read here during composition because the onClick lambdas run outside composition
                // and cannot read LocalContext themselves.
                val context = LocalContext.current
                // The tint follows LocalDarkModeEnabled: the theme's error colour in dark mode,
                // red200 otherwise.
                Icon(
                    painterResource(id = R.drawable.ico_64_simnotdone),
                    contentDescription = "SIM card",
                    tint = if (LocalDarkModeEnabled.current) MaterialTheme.colors.error else MyBaseColors.red200,
                )
                Text(
                    text = stringResource(id = R.string.simswap_esimcompatibility_failure_title),
                    style = MaterialTheme.typography.h1,
                )
                Text(
                    text = stringResource(id = R.string.simswap_esimcompatibility_failure_body),
                    modifier = Modifier.padding(top = 16.dp),
                )
                // The click opens the page first and then reports SUCCESS. That status is a
                // constant, not the result of openCustomTab. Zero content padding lines the button
                // text up with the body text's start edge.
                TertiaryButton(
                    text = { Text(stringResource(id = R.string.simswap_esimcompatibility_request_replacement_sim)) },
                    onClick = {
                        ExternalNavigationUtil.openCustomTab(context, ExternalLink.REQUEST_SIM)
                        analytics?.trackGeneralEsimincompatibleOrderaphysicalsimLinkClicked(
                            MyBaseAnalytics.GeneralEsimincompatibleOrderaphysicalsimLinkClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    },
                    modifier = Modifier.padding(top = 20.dp),
                    contentPadding = PaddingValues(0.dp),
                    iconTrailing = {
                        Icon(
                            painterResource(id = R.drawable.lightning_24),
                            contentDescription = null
                        )
                    },
                )

                Spacer(Modifier.height(32.dp))

                // Works like the first link but opens the FAQ page and sends its own event. It has
                // no top padding because the Spacer above makes the gap.
                TertiaryButton(
                    text = { Text(text = stringResource(id = R.string.simswap_esimcompatibility_esim_faq)) },
                    onClick = {
                        ExternalNavigationUtil.openCustomTab(context, ExternalLink.SIMSWAP_FAQ)
                        analytics?.trackGeneralEsimincompatibleReadtheesimfaqLinkClicked(
                            MyBaseAnalytics.GeneralEsimincompatibleReadtheesimfaqLinkClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    },
                    contentPadding = PaddingValues(0.dp),
                    iconTrailing = {
                        Icon(
                            painterResource(id = R.drawable.external_links_24),
                            contentDescription = null
                        )
                    },
                )
                // Leaves room below the last link at the end of the scrolled content.
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

@Preview
@Composable
private fun PreviewESimIncompatibleError() {
    // LocalInspectionMode is true in a preview, so no Koin lookup happens and no events are sent.
    MyBaseTheme(darkTheme = true) {
        ESimIncompatibleError {}
    }
}
