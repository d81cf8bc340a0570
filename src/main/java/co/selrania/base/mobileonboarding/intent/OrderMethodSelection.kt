/*
 * Shows the screen where the user chooses how to get a prepaid card: one activated from a shop,
 * one received by mail, or a new one to order. OrderMethodSelection builds the screen from a top
 * bar, a primary-coloured header section holding the two card buttons, and the order footer. A
 * screen-view analytics event fires once when the screen is first composed. Each button runs its
 * navigation callback and then logs its own click event with SUCCESS status. The preview renders
 * the three building blocks with empty click handlers inside the app theme.
 */
package co.selrania.base.mobileonboarding.intent

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.button.CardButton
import co.selrania.base.ui.compose.components.button.SecondaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.androidx.compose.inject

@Composable
fun OrderMethodSelection(
    openActivationFlowForShop: () -> Unit,
    openActivationFlowForMail: () -> Unit,
    openOrderFlow: () -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit
) {
    // Resolved from Koin through a property delegate, so the same analytics instance serves the
    // launch effect and all three click handlers.
    val analytics: MyBaseAnalytics by inject()
    // The constant Unit key makes this run once when the screen enters composition, not again on
    // recomposition; it would fire again only if the screen left composition and came back.
    LaunchedEffect(Unit) {
        analytics.trackMoPrepcardmethod()
    }

    // The top bar and the scrolling column get this same state object, so the bar can follow how
    // far the content has scrolled; giving them separate states would disconnect the two.
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = {
            MOTopAppBar(scrollState = scrollState, openFaq = openFaq, navigateUp = navigateUp)
        }
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.verticalScroll(scrollState)
            ) {
                // Only the title and the two card buttons sit on the primary colour; the footer
                // below is outside this Surface and uses the default background.
                Surface(
                    color = MaterialTheme.colors.primary
                ) {
                    Column {
                        HeaderText(stringResource(id = R.string.mobileonboarding_ordermethodselection_title))
                        Spacer(modifier = Modifier.height(4.dp))

                        ShopCardButton {
                            // The callback runs before the event is logged, so if the callback
                            // throws, no click event is sent.
                            openActivationFlowForShop()
                            analytics.trackMoPrepcardmethodPrepaidcardshopclicked(MyBaseAnalytics.MoPrepcardmethodPrepaidcardshopclickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // The mail card takes its text as a resource id from the caller, while the
                        // shop card fixes its own text internally.
                        MailCardButton(textResId = R.string.mobileonboarding_ordermethodselection_simordered_mail) {
                            openActivationFlowForMail()
                            analytics.trackMoPrepcardmethodPrepaidcardviapostclicked(MyBaseAnalytics.MoPrepcardmethodPrepaidcardviapostclickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                        }

                        Spacer(modifier = Modifier.height(40.dp))
                    }
                }

                // The footer is placed after the Surface, inside the same scrolling column, so it
                // scrolls together with the header section.
                OrderFooter {
                    openOrderFlow()
                    analytics.trackMoPrepcardmethodOrderprepaidcardclicked(MyBaseAnalytics.MoPrepcardmethodOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                }
            }
        }
    }
}

/**
 * Uses CardButton's content slot to draw a single bold h4 text with no image, padded horizontally
 * like the rest of the screen.
 */
@Composable
fun ShopCardButton(
    onClick: () -> Unit
) {
    CardButton(
        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
        onClick = onClick
    ) {
        Text(
            text = stringResource(R.string.mobileonboarding_ordermethodselection_simordered_atshop),
            style = MaterialTheme.typography.h4,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Unlike ShopCardButton, this fills CardButton's title and image parameters and shows the SIM
 * icon; the text comes from textResId, which must be a string resource.
 */
@Composable
fun MailCardButton(
    @StringRes textResId: Int,
    onClick: () -> Unit
) {
    CardButton(
        title = stringResource(id = textResId),
        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
        onClick = onClick,
        image = painterResource(id = R.drawable.ico_64_sim)
    )
}

/**
 * The bottom paddings of 12dp and 18dp separate the title, the body text and the secondary
 * call-to-action button.
 */
@Composable
private fun OrderFooter(
    onCTAClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(
            horizontal = MyBaseContentPadding.horizontal,
            vertical = 24.dp
        )
    ) {
        Text(
            text = stringResource(id = R.string.mobileonboarding_ordermethodselection_newsim_title),
            modifier = Modifier.padding(bottom = 12.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.h4
        )
        Text(
            text = stringResource(id = R.string.mobileonboarding_ordermethodselection_newsim_body),
            modifier = Modifier.padding(bottom = 18.dp)
        )

        SecondaryButton(onClick = onCTAClick) {
            Text(stringResource(R.string.mobileonboarding_ordermethodselection_newsim_cta))
        }
    }
}

/**
 * The four previews render the same content at default settings, at 1.5x font scale, in the nl
 * locale and in night mode.
 */
@Preview(showSystemUi = true)
@Preview(showSystemUi = true, fontScale = 1.5f)
@Preview(showSystemUi = true, locale = "nl")
@Preview(showSystemUi = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PreviewOrderMethodSelection() {
    MyBaseTheme {
        Surface(color = MaterialTheme.colors.surface) {

            Column {
                ShopCardButton {

                }

                Spacer(modifier = Modifier.height(4.dp))

                MailCardButton(
                    textResId = R.string.mobileonboarding_ordermethodselection_simordered_atshop
                ) { }

                OrderFooter {

                }
            }
        }
    }
}
