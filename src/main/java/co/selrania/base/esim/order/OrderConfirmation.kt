/*
 * Shows the eSIM order confirmation screen, where the user sees a new PIN, can copy it, and
 * continues. The three-argument entry point fixes the title, header image and body text, then
 * hands them to the slot-based overload. That overload builds the scaffold, the scrolling content
 * and the button. One ScrollState is created there and shared by the top bar and the button
 * column. Analytics come from Koin only outside inspection mode, and every tracking call is
 * skipped when none is resolved.
 */
package co.selrania.base.esim.order

import android.text.Spanned
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import co.selrania.base.ui.compose.components.list.CopyableMobileCodeListItem
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.core.spannedResource
import org.koin.core.context.GlobalContext

/**
 * Fills the slots with fixed resources: the top bar's nav click calls navigateUp. The header image
 * spans the full width at a 2:1 ratio, so a 360dp wide screen gives a 180dp tall image.
 */
@Composable
fun OrderConfirmation(
    pinCode: String,
    onContinueClick: () -> Unit,
    navigateUp: () -> Unit,
) {
    OrderConfirmation(
        pinCode = pinCode,
        topBar = { scrollState ->
            TopBar(
                title = stringResource(id = R.string.esim_order_confirmation_title),
                onNavClick = navigateUp,
                scrollState = scrollState,
            )
        },
        header = {
            Image(
                painter = painterResource(id = R.drawable.esim_confirmation_header),
                modifier = Modifier
                    .displayCutoutPadding()
                    .fillMaxWidth()
                    .aspectRatio(2f),
                contentDescription = null,
            )
        },
        body = spannedResource(id = R.string.esim_order_confirmation_body_after_pin_swap),
        onContinueClick = onContinueClick,
    )
}

/**
 * The caller supplies the top bar, the header and the text shown after the PIN. The text before
 * the PIN and the button label are fixed resources.
 */
@Composable
fun OrderConfirmation(
    pinCode: String,
    topBar: @Composable (ScrollState) -> Unit,
    header: @Composable () -> Unit,
    body: Spanned,
    onContinueClick: () -> Unit,
) {
    val isInPreview = LocalInspectionMode.current

    // Analytics are not resolved from Koin in preview/inspection mode
    val analytics = if (isInPreview) {
        null
    } else {
        remember {
            // remember keeps this lookup to the first composition, so recompositions reuse the
            // stored instance instead of querying the root scope again.
            GlobalContext.get().scopeRegistry.rootScope.get<MyBaseAnalytics>(MyBaseAnalytics::class, null, null)
        }
    }

    // Keyed on Unit, so the screen event fires once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        analytics?.trackGeneralWritedownpincode()
    }

    // Passed both to the top bar slot and to ButtonColumn, so both react to the same scroll
    // position of the content column.
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = {
            topBar(scrollState)
        }
    ) { innerPadding ->
        Column(modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
        ) {

            // weight(1f) gives this column the height left after the button column. Long content
            // scrolls here while the button stays below it.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                header()

                HtmlText(
                    text = spannedResource(id = R.string.esim_order_confirmation_body_before_pin),
                    modifier = Modifier
                        .padding(horizontal = MyBaseContentPadding.horizontal)
                )

                // Copying is reported only through onCodeCopied; when analytics is null, the copy
                // still happens but nothing is tracked.
                CopyableMobileCodeListItem(
                    label = stringResource(id = R.string.esim_confirmation_pin_heading),
                    value = pinCode,
                    modifier = Modifier.padding(vertical = 24.dp),
                    onCodeCopied = {
                        analytics?.trackGeneralWritedownpincodeCopyNewpinClicked(
                            MyBaseAnalytics.GeneralWritedownpincodeCopyNewpinClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    },
                )

                HtmlText(
                    text = body,
                    modifier = Modifier
                        .padding(horizontal = MyBaseContentPadding.horizontal)
                )
            }

            ButtonColumn(
                scrollState = scrollState,
            ) {
                // onContinueClick runs before the tracking call, so the continue action still
                // happens when analytics is null.
                PrimaryButton(
                    onClick = {
                        onContinueClick()
                        analytics?.trackGeneralWritedownpincodeWritedownnewpinContinueClicked(
                            MyBaseAnalytics.GeneralWritedownpincodeWritedownnewpinContinueClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    },
                    modifier = Modifier
                        .navigationBarsPadding(),
                ) {
                    Text(text = stringResource(id = R.string.esim_confirmation_button))
                }
            }
        }
    }
}

/**
 * Previews run in inspection mode, so analytics is null and no Koin lookup is attempted.
 */
@Preview
@Composable
private fun PreviewESimCompatibleConfirmation() {
    MyBaseTheme(darkTheme = true) {
        OrderConfirmation(
            pinCode = "123-456-789",
            onContinueClick = {},
            navigateUp = {},
        )
    }
}
