/*
 * Shows a screen with two card buttons that report the chosen MOFlowType through onMethodSelected,
 * leaving navigation to the caller. The back and support actions of the top bar go to navigateBack
 * and onClickSupport.
 */
package co.selrania.base.mobileonboarding.identification.onfido.intent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.button.CardButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding

/**
 * After an identification by photo ID, the user says again how the SIM comes: ordered online, or
 * bought in a shop and activated with its voucher.
 */
@Composable
fun OrderMethodReselection(
    onMethodSelected: (MOFlowType) -> Unit,
    navigateBack: () -> Unit,
    onClickSupport: () -> Unit,
) {
    // The top bar and the column's verticalScroll share one scroll state, so both follow the same
    // scroll position.
    val scrollState = rememberScrollState()
    // The whole screen uses the theme's primary color as its background; contentPadding lies
    // outside the scrolled area because the padding comes before verticalScroll.
    Scaffold(
        topBar = { MOTopAppBar(scrollState = scrollState, openFaq = onClickSupport, navigateUp = navigateBack) },
        backgroundColor = MaterialTheme.colors.primary,
    ) { contentPadding ->
        Column(
            modifier = Modifier.padding(contentPadding).verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The header has only a title, no description, and sits 16dp above the first card.
            HeaderText(title = stringResource(R.string.mobileonboarding_identification_onfido_ordermethodreselection_title))
            // Each card gets the shared side padding and no image.
            CardButton(
                title = stringResource(R.string.mobileonboarding_identification_onfido_ordermethodreselection_online),
                modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
                image = null,
                onClick = { onMethodSelected(MOFlowType.Online) },
            )
            // The shop route reports GreyChannel.
            CardButton(
                title = stringResource(R.string.mobileonboarding_identification_onfido_ordermethodreselection_greychannel),
                modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
                image = null,
                onClick = { onMethodSelected(MOFlowType.GreyChannel) },
            )
        }
    }
}
