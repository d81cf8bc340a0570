/*
 * Shows the screen confirming that an eSIM is ready. It lists the PIN and PUK codes, each of which
 * can be copied, and offers a link to the SIM details and a done button, with analytics events for
 * the screen and each action. ActivationConfirmation only forwards to
 * ActivationConfirmationContent, which builds the layout and does the tracking. Analytics comes
 * from Koin's global context only outside inspection mode, so every tracking call is null-safe and
 * does nothing in the preview. A single scroll state is shared by the top bar, the scrolling
 * column and the bottom button column.
 */
package co.selrania.base.esim.activation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.components.list.CopyableMobileCodeListItem
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.core.context.GlobalContext

/**
 * Public entry point; passes all four arguments unchanged to ActivationConfirmationContent.
 */
@Composable
fun ActivationConfirmation(
    pinCode: String,
    pukCode: String,
    onSimDetailsClick: () -> Unit,
    onDoneClick: () -> Unit
) {
    ActivationConfirmationContent(
        pinCode = pinCode,
        pukCode = pukCode,
        onSimDetailsClick = onSimDetailsClick,
        onDoneClick = onDoneClick
    )
}

/**
 * Shows pinCode and pukCode as given. It tracks one event when the screen first appears and one
 * event per copy or button click. In both click handlers the caller's callback runs before the
 * tracking call, so it runs whether or not analytics is available.
 */
@Composable
fun ActivationConfirmationContent(
    pinCode: String,
    pukCode: String,
    onSimDetailsClick: () -> Unit,
    onDoneClick: () -> Unit
) {
    // No Koin lookup in the layout preview; analytics stays null there
    val analytics = if (!LocalInspectionMode.current) {
        // remember keeps the instance across recompositions, so the Koin lookup runs once while
        // this content stays composed. GlobalContext.get() throws if Koin has not been started,
        // which is why the lookup is skipped in inspection mode.
        remember { GlobalContext.get().get<MyBaseAnalytics>() }
    } else null

    // Keyed on Unit, so the screen event is sent once when this content enters composition and not
    // on recomposition. It is sent again only if the content leaves composition and comes back.
    LaunchedEffect(key1 = Unit, block = {
        analytics?.trackGeneralYouresimisready()
    })

    // Passed to the top bar, the scrolling column and ButtonColumn, so all three read the same
    // scroll position.
    val scrollState = rememberScrollState()
    // The content lambda's parameter is the Scaffold's inner padding. The outer column applies it
    // so nothing is drawn under the top bar.
    Scaffold(
        topBar = {
            TopBar(null, null, scrollState = scrollState)
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
            ) {
                // weight(1f) gives this column the height left over after ButtonColumn. Only the
                // icon, texts and codes scroll, while the OK button stays below them.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .navigationBarsPadding()
                        .weight(1f)
                        .verticalScroll(scrollState)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ico_64_simdone),
                        contentDescription = "SIM card",
                        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
                        tint = MaterialTheme.colors.primary
                    )

                    Text(
                        text = stringResource(id = R.string.esim_confirmation_title),
                        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
                        style = MaterialTheme.typography.h1
                    )

                    HtmlText(
                        textResId = R.string.esim_confirmation_body,
                        modifier = Modifier
                            .padding(horizontal = MyBaseContentPadding.horizontal)
                            .padding(top = 16.dp)
                    )

                    // Only the PIN item gets top padding. The PUK item below passes dividerTop =
                    // false instead, and CopyableMobileCodeListItem itself decides when
                    // onCodeCopied fires.
                    CopyableMobileCodeListItem(
                        label = stringResource(id = R.string.esim_confirmation_pin_heading),
                        value = pinCode,
                        modifier = Modifier.padding(top = 8.dp),
                        onCodeCopied = {
                            analytics?.trackGeneralYouresimisreadyEsimCopypinClicked(MyBaseAnalytics.GeneralYouresimisreadyEsimCopypinClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                        }
                    )

                    CopyableMobileCodeListItem(
                        label = stringResource(id = R.string.esim_confirmation_puk_heading),
                        value = pukCode,
                        dividerTop = false,
                        onCodeCopied = {
                            analytics?.trackGeneralYouresimisreadyEsimCopypukClicked(MyBaseAnalytics.GeneralYouresimisreadyEsimCopypukClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                        }
                    )

                    // contentPadding of 0.dp removes the button's own inner padding, so its text
                    // starts at the same horizontal padding as the texts above.
                    TertiaryButton(
                        text = { Text(text = stringResource(id = R.string.esim_confirmation_viewsim_cta)) },
                        onClick = {
                            onSimDetailsClick()
                            analytics?.trackGeneralYouresimisreadyEsimViewesimdetailClicked(MyBaseAnalytics.GeneralYouresimisreadyEsimViewesimdetailClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                        },
                        modifier = Modifier
                            .padding(horizontal = MyBaseContentPadding.horizontal)
                            .padding(top = 20.dp),
                        contentPadding = PaddingValues(0.dp)
                    )
                    // Leaves a 24dp gap between the last scrolling item and the button column.
                    Spacer(modifier = Modifier.height(24.dp))
                }

                // Receives the shared scrollState together with the OK button. The button calls
                // onDoneClick first and then tracks the done event.
                ButtonColumn(
                    scrollState = scrollState,
                    content = {
                        PrimaryButton(
                            content = { Text(text = stringResource(id = android.R.string.ok)) },
                            onClick = {
                                onDoneClick()
                                analytics?.trackGeneralYouresimisreadyEsimreadyDoneClicked(
                                    MyBaseAnalytics.GeneralYouresimisreadyEsimreadyDoneClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                                )
                            },
                            modifier = Modifier.navigationBarsPadding()
                        )
                    }
                )
            }
        }
    )
}

@Preview(
    showBackground = true,
    device = Devices.PIXEL_4
)
@Composable
private fun PreviewActivationConfirmation() {
    // The preview runs in inspection mode, so analytics is null and no events are tracked. The
    // sample codes and the two empty callbacks are passed by position, first onSimDetailsClick and
    // then onDoneClick.
    MyBaseTheme(darkTheme = true) {
        ActivationConfirmationContent(
            pinCode = "1234",
            pukCode = "2122",
            {},
            { }
        )
    }
}
