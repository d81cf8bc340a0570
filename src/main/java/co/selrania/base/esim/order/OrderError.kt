/*
 * Shows a full-screen error page for a failed eSIM order, with a header, an icon, a message chosen
 * from the error value and a try-again button. The caller owns recovery: the page only invokes the
 * retry and navigateUp callbacks it is given. Outside inspection mode, an analytics instance is
 * taken once from the Koin root scope. It records one event when the page enters composition and
 * another on each try-again tap. The top bar and the scrolling column share one scroll state.
 */
package co.selrania.base.esim.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.core.context.GlobalContext

@Composable
fun OrderError(
    error: ESimOrderError,
    retry: () -> Unit,
    navigateUp: () -> Unit,
) {
    // Koin is not started in inspection mode, so analytics are skipped there
    val analytics: MyBaseAnalytics? = if (!LocalInspectionMode.current) {
        // The root scope is looked up on every recomposition, but remember has constant keys, so
        // the analytics instance is resolved only on first composition and reused afterwards.
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        remember(null, null) {
            rootScope.get<MyBaseAnalytics>()
        }
    } else {
        null
    }

    // Keyed on Unit, so the event fires once when the page enters composition rather than on each
    // recomposition; with a null analytics instance nothing is sent.
    LaunchedEffect(Unit) {
        analytics?.trackGeneralEsimsomethingwentwrong()
    }
    // Passed both to TopBar and to the column's verticalScroll, so the bar is given the same
    // scroll position the content uses.
    val scrollState = rememberScrollState()
    // The Scaffold padding is applied before fillMaxSize, so the content starts below the top bar.
    Scaffold(topBar = {
        TopBar(
            null,
            onNavClick = navigateUp,
            scrollState = scrollState
        )
    }) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderText(
                title = stringResource(id = R.string.esim_order_error_generic_title),
                backgroundColor = Color.Transparent
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = MyBaseContentPadding.horizontal,
                        vertical = 0.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Takes a quarter of the height offered to it, with 32dp as the floor, to push the
                // icon and message down from the header.
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight(.25f)
                        .heightIn(min = 32.dp)
                )

                // With a null content description the icon is decorative to accessibility
                // services, and the text below carries the message.
                Icon(
                    painter = painterResource(id = R.drawable.ico_24_attention),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = MyBaseColors.greyMid
                )

                Text(
                    text = stringResource(id = when(error) {
                        ESimOrderError.IncompatibleOrderItemState -> R.string.simswap_order_error_incompatibleorderitemstate_body
                        ESimOrderError.InflightOrder -> R.string.mobileonboarding_order_error_inflightorder_body
                        else -> R.string.esim_order_error_generic_body
                    }),
                    textAlign = TextAlign.Center
                )

                // On click, retry runs first and then the tap is logged. The status sent is the
                // constant SUCCESS, because retry returns Unit and gives no outcome to report.
                TertiaryButton(
                    text = stringResource(id = R.string.core_error_btn_tryagain),
                    onClick = {
                        retry()
                        analytics?.trackGeneralEsimsomethingwentwrongEsimerrorTryagainClicked(MyBaseAnalytics.GeneralEsimsomethingwentwrongEsimerrorTryagainClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                    },
                    iconLeading = {
                    }
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    MyBaseTheme(
        darkTheme = true
    ) {

    }
}
