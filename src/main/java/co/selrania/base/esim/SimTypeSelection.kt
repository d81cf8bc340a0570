/*
 * Shows a scrollable screen where the user picks an eSIM or a physical SIM, and reports the choice
 * to navigation callbacks supplied by the caller. Analytics is looked up once and may be null, so
 * every tracking call is null-safe and the screen also renders without dependency injection. A
 * screen-view event fires when the screen enters composition. Each list item runs its callback and
 * then logs a click event.
 */
package co.selrania.base.esim

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.core.context.GlobalContext

/**
 * Screen to select the type of SIM the user wants to use
 */
@Composable
fun SimTypeSelection(
    onESimClick: () -> Unit,
    onPhysicalSimClick: () -> Unit,
    navigateUp: () -> Unit
) {
    // Analytics is resolved from Koin's root scope, but not in inspection (preview) mode
    val analytics: MyBaseAnalytics? =
        if (!LocalInspectionMode.current) {
            // Only this branch touches Koin's global context, so a started Koin container is a
            // precondition whenever the screen runs outside inspection mode.
            val rootScope = GlobalContext.get().scopeRegistry.rootScope
            // remember keeps the first resolved instance across recompositions. The scope lookup
            // on the line above still runs on each recomposition.
            remember { rootScope.get<MyBaseAnalytics>() }
        } else {
            // Null here turns every analytics call below into a no-op through the safe-call
            // operator.
            null
        }
    // Keying on Unit runs the effect once each time the screen enters composition, not on every
    // recomposition. It re-fires only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) { analytics?.trackGeneralSimtypeselectionswap() }
    // This single state is passed to both TopBar and the Column's verticalScroll, so the top bar
    // sees the same scroll position as the content.
    val scrollState = rememberScrollState()

    // Scaffold's contentPadding is applied first to keep content clear of the top bar.
    // navigationBarsPadding comes after verticalScroll, so the inset lies inside the scrolled
    // content rather than shrinking the viewport.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.simswap_simtypeselection_title),
                onNavClick = navigateUp,
                scrollState = scrollState
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header repeats the same string resource used as the top bar title.
                HeaderText(
                    stringResource(R.string.simswap_simtypeselection_title),
                    backgroundColor = Color.Transparent
                )
                // The click callback runs before tracking, and the status is always SUCCESS
                // whatever the callback does. If the callback throws, no event is logged.
                ListItem(
                    text = stringResource(R.string.simswap_simtypeselection_esim_title),
                    textSecondary = stringResource(R.string.simswap_simtypeselection_esim_body),
                    trailing = {
                        Image(
                            painter = painterResource(R.drawable.ic_chevron),
                            contentDescription = stringResource(R.string.accessibility_arrow_right)
                        )
                    },
                    onClick = {
                        onESimClick()
                        analytics?.trackGeneralSimtypeselectionswapSwapsimselectedClicked(
                            MyBaseAnalytics.GeneralSimtypeselectionswapSwapsimselectedClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    }
                )
                // The {{price}} placeholder in the title string is filled with the amount 10.0
                // formatted by formatAsCurrency with currency code "EUR". If the string lacks the
                // placeholder, replace leaves the text unchanged.
                ListItem(
                    text = stringResource(R.string.simswap_simtypeselection_physicalsim_title)
                        .replace("{{price}}", 10.0.formatAsCurrency("EUR")),
                    textSecondary = stringResource(R.string.simswap_simtypeselection_physicalsim_body),
                    trailing = {
                        Image(
                            painter = painterResource(R.drawable.ic_chevron),
                            contentDescription = stringResource(R.string.accessibility_arrow_right)
                        )
                    },
                    onClick = {
                        onPhysicalSimClick()
                        analytics?.trackGeneralSimtypeselectionswapSwapphysicalsimselectedClicked(
                            MyBaseAnalytics.GeneralSimtypeselectionswapSwapphysicalsimselectedClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    }
                )
            }
        }
    )
}

/**
 * Renders the screen with no-op callbacks. In inspection mode, analytics resolves to null, so no
 * Koin lookup or tracking happens.
 */
@Composable
private fun PreviewSimTypeSelection() {
    // Wraps the screen in the dark variant of the app theme.
    MyBaseTheme(darkTheme = true) {
        SimTypeSelection(
            onESimClick = { },
            onPhysicalSimClick = { },
            navigateUp = { }
        )
    }
}
