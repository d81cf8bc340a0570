/*
 * Renders a vertically scrolling screen with a header and two card buttons, one for ordering and
 * one for activating. Each button calls its navigation callback and then logs a click event. A
 * view event is logged once when the screen enters composition. Analytics comes from the Koin root
 * scope, except in inspection mode, where it is null and every tracking call is skipped. One
 * scroll state is shared by the top bar and the column.
 */
package co.selrania.base.mobileonboarding.intent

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.button.CardButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.core.context.GlobalContext

/**
 * Performs no navigation itself: the four callbacks are only called from the top bar or the card
 * clicks, so the caller decides where each one leads.
 */
@Composable
fun OrderActivateSelection(
    navigateUp: () -> Unit,
    openActivationFlow: () -> Unit,
    openOrderFlow: () -> Unit,
    openFaq: () -> Unit
) {
    // Analytics is not resolved from Koin in inspection (preview) mode
    val analytics = if (!LocalInspectionMode.current) {
        // The root scope is read on every recomposition, but the lookup below runs only once.
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        // Both keys are constant null, so the resolved instance is cached for as long as this
        // composable stays in composition.
        remember(null, null) {
            rootScope.get<MyBaseAnalytics>(null, null)
        }
    } else {
        // With analytics null, every `?.` tracking call in this screen does nothing, so previews
        // need no running Koin context.
        null
    }
	// The Unit key makes this run once per entry into composition rather than on each
	// recomposition; leaving and re-entering the screen logs the view again.
	LaunchedEffect(Unit) {
        analytics?.trackMoPrepcardorderoractivate()
    }
    // The same state drives the column's scrolling and is handed to the top bar, so both see one
    // scroll position.
    val scrollState = rememberScrollState()
    // The content padding from the Scaffold is applied to the Surface so the content starts below
    // the top bar.
    Scaffold(
        topBar = { MOTopAppBar(scrollState = scrollState, openFaq = openFaq, navigateUp = navigateUp) }
    ) { contentPadding ->
        Surface(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            color = MaterialTheme.colors.primary
        ) {
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // ---- HEADER ----
                HeaderText(stringResource(R.string.mobileonboarding_orderactivateselection_title))

                // On click, the order card calls openOrderFlow first and then logs its click
                // event, always with status SUCCESS.
                Spacer(modifier = Modifier.height(4.dp))
                // ---- ORDER ----
                CardButton(
                    title = stringResource(R.string.mobileonboarding_orderactivateselection_order_title),
                    body = stringResource(R.string.mobileonboarding_orderactivateselection_order_body),
                    modifier = Modifier.padding(
                        horizontal = MyBaseContentPadding.horizontal
                    ),
                    image = painterResource(
                        R.drawable.ico_64_sim
                    ),
                    onClick = {
                        openOrderFlow()
						analytics?.trackMoPrepcardorderoractivateOrderprepaidcardclicked(MyBaseAnalytics.MoPrepcardorderoractivateOrderprepaidcardclickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                    },
                )

                // The activate card works the same way, with openActivationFlow and its own click
                // event.
                Spacer(modifier = Modifier.height(16.dp))
                // ---- ACTIVATE ----
                CardButton(
                    title = stringResource(R.string.mobileonboarding_orderactivateselection_activate_title),
                    body = stringResource(R.string.mobileonboarding_orderactivateselection_activate_body),
                    modifier = Modifier.padding(
                        horizontal = MyBaseContentPadding.horizontal
                    ),
                    image = painterResource(
                        R.drawable.ico_64_simswitch
                    ),
                    onClick = {
                        openActivationFlow()
						analytics?.trackMoPrepcardorderoractivateActivateprepaidcardclicked(MyBaseAnalytics.MoPrepcardorderoractivateActivateprepaidcardclickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                    },
                )

                // Leaves room under the last card when the column is scrolled to its end.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Fixed 360 by 800 dp canvas; inspection mode is on here, so analytics resolves to null.
 */
@Preview(widthDp = 360, heightDp = 800, showBackground = true)
@Composable
private fun PreviewOrderActivationSelection() {
    // The theme wrapper is needed because the screen reads MaterialTheme.colors for its Surface.
    MyBaseTheme {
        // No-op lambdas, positionally navigateUp, openActivationFlow, openOrderFlow and openFaq.
        OrderActivateSelection(
            { },
            { },
            { },
            { }
        )
    }
}
