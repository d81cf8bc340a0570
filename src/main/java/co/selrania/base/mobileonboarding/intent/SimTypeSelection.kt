/*
 * Renders the mobile-onboarding screen where the user picks between an eSIM and a physical SIM,
 * reporting the choice through onSimTypeClick. SimTypeSelection builds a scrollable Scaffold whose
 * content lists the two options through ESimListItem and PhysicalSimListItem, ordering and
 * enabling them by isESimCompatible. One scroll state is shared by the top bar and the content
 * column. Analytics come from the Koin root scope outside inspection mode, recording a screen view
 * once and each physical SIM choice.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material.icons.outlined.SimCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.core.context.GlobalContext

/**
 * Stateless apart from remembered analytics and scroll state; navigation and FAQ actions are
 * delegated to the caller through the top bar.
 */
@Composable
fun SimTypeSelection(
    isESimCompatible: Boolean,
    onSimTypeClick: (SimType) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    // Analytics are not resolved in preview/inspection mode
    val analytics = if (!LocalInspectionMode.current) {
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        // remember has no keys, so the analytics instance is looked up once and reused across
        // recompositions.
        remember { rootScope.get<MyBaseAnalytics>() }
    } else null

    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition,
    // and it fires whatever isESimCompatible is.
    LaunchedEffect(Unit) {
        analytics?.trackMoEsimnotsupportedmo()
    }

    // The caller's callback runs before the click event is tracked; eSIM clicks call
    // onSimTypeClick without any analytics event.
    val onPhysicalClick: () -> Unit = {
        onSimTypeClick(SimType.PHYSICAL)

        analytics?.trackMoEsimnotsupportedmoHandsetphysicalsimClicked(
            MyBaseAnalytics.MoEsimnotsupportedmoHandsetphysicalsimClickedDigitaldataEventEventinfoEventstatus.SUCCESS,
        )

    }

    // Passed to both MOTopAppBar and the column's verticalScroll, so the bar sees the same scroll
    // position as the content.
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = scrollState,
                openFaq = openFaq,
                navigateUp = navigateUp,
            )
        },
    ) { contentPadding ->
        Column(
            Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderText(stringResource(R.string.mobileonboarding_simtypeselection_title))


            Spacer(Modifier.height(4.dp))

            // When compatible, eSIM is listed first and enabled; otherwise the physical SIM leads
            // and the eSIM row follows with enabled set to false.
            if (isESimCompatible) {
                ESimListItem(isESimCompatible, onClick = {
                    onSimTypeClick(SimType.ESIM)
                })
                PhysicalSimListItem(onPhysicalClick)
            } else {
                PhysicalSimListItem(onPhysicalClick)
                ESimListItem(isESimCompatible, onClick = {
                    onSimTypeClick(SimType.ESIM)
                })
            }

            // The information alert appears only in the incompatible case and explains why the
            // eSIM row is disabled.
            if (!isESimCompatible) {
                Alert(
                    type = AlertType.Information,
                    modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal, vertical = 24.dp),
                    body = stringResource(R.string.mobileonboarding_simtypeselection_alert_notesimcompatible_body),
                    title = stringResource(R.string.mobileonboarding_simtypeselection_alert_notesimcompatible_title),
                )
            }
        }
    }
}

/**
 * enabled is forwarded to ListItem; from SimTypeSelection it is always isESimCompatible.
 */
@Composable
private fun ESimListItem(enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    ListItem(
        text = stringResource(R.string.mobileonboarding_simtypeselection_esim_title),
        modifier = modifier,
        textSecondary = stringResource(R.string.mobileonboarding_simtypeselection_esim_body),
        enabled = enabled,
        onClick = onClick,
        leading = {
            Icon(Icons.Outlined.QrCodeScanner, contentDescription = null)
        }
    )
}

/**
 * No enabled argument is passed, so this row uses ListItem's default for enabled.
 */
@Composable
private fun PhysicalSimListItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    ListItem(
        text = stringResource(R.string.mobileonboarding_simtypeselection_physicalsim_title),
        modifier = modifier,
        textSecondary = stringResource(R.string.mobileonboarding_simtypeselection_physicalsim_body),
        onClick = onClick,
        leading = {
            Icon(Icons.Outlined.SimCard, contentDescription = null)
        }
    )
}

/**
 * Inspection mode makes analytics null here, so the preview needs no Koin setup; it shows the
 * compatible ordering without the alert.
 */
@Preview
@Composable
private fun PreviewSimTypeSelection() {
    MyBaseTheme(true) {
        SimTypeSelection(
            isESimCompatible = true,
            onSimTypeClick = { },
            navigateUp = { },
            openFaq = { },
        )
    }
}
