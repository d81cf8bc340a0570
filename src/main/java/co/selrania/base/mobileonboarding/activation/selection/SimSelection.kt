/*
 * Builds the SIM-selection screen: a header, then content chosen by the view model's
 * pendingSimCards state, and then two fixed activation options. The Loading, Error and Success
 * states each show their own content above the two options, which do not depend on the state.
 * Tapping any row only calls the matching callback passed in by the caller, so all navigation is
 * left to that caller. One scroll state is shared by the top bar and the scrolling column.
 */
package co.selrania.base.mobileonboarding.activation.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import co.selrania.base.R
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorViewCompact
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.list.LoadingSkeletonListItem
import co.selrania.base.ui.compose.components.text.HeaderText

import org.koin.androidx.compose.viewModel

@Composable
fun SimSelection(
    onSimSelected: (SimCard) -> Unit,
    onOnlineOptionSelected: () -> Unit,
    onVoucherOptionSelected: () -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit
) {
    val simSelectionViewModel: SimSelectionViewModel by viewModel()
    // The same scroll state scrolls the Column and is passed to MOTopAppBar, so both work from one
    // scroll position.
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    Scaffold(
        topBar = { MOTopAppBar(scrollState = scrollState, openFaq = openFaq, navigateUp = navigateUp) },
    ) {
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderText(stringResource(R.string.more_choose_sim_title))

            // The else branch renders nothing, so for any other state the two fixed options are
            // hidden as well.
            when (val pendingSimCards = simSelectionViewModel.pendingSimCards) {
                is GenericState.Loading -> {
                    // A skeleton row stands in for the cards while they load, and the fixed
                    // options are already usable.
                    LoadingSkeletonListItem()
                    OnlineActivationListItem(onOnlineOptionSelected)
                    GreyChannelActivationListItem(onVoucherOptionSelected)
                }

                is GenericState.Error -> {
                    with(pendingSimCards) {
                        // The message and the onRetry callback both come from the Error state, and
                        // the retry handler is passed on unchanged.
                        ErrorViewCompact(message, onRetryClick = onRetry)
                    }
                    OnlineActivationListItem(onOnlineOptionSelected)
                    GreyChannelActivationListItem(onVoucherOptionSelected)
                }

                is GenericState.Success -> {
                    // remember keeps one MsisdnUtil across recompositions of this branch instead
                    // of building a new one every time.
                    val util = remember { MsisdnUtil(context) }
                    with(pendingSimCards) {
                        // There is one row per card, in list order, so an empty list leaves only
                        // the two fixed options under the header.
                        repeat(value.size) { index ->
                            val item = value[index]

                            // A card with isPortIn set gets the port-in body text, and every other
                            // card gets the general body text.
                            ListItem(
                                text = util.formatNational(item.msisdn),
                                textSecondary = stringResource(if (item.isPortIn) R.string.more_choose_sim_item_portin_body else R.string.more_choose_sim_item_body),
                                trailing = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
                                onClick = { onSimSelected(item) }
                            )
                        }
                    }
                    OnlineActivationListItem(onOnlineOptionSelected)
                    GreyChannelActivationListItem(onVoucherOptionSelected)
                }

                else -> {}
            }
        }
    }
}

/**
 * The row for online activation calls the caller's handler directly when tapped.
 */
@Composable
private fun OnlineActivationListItem(onClick: () -> Unit) {
    ListItem(
        text = stringResource(R.string.more_choose_sim_item_online_label),
        textSecondary = stringResource(R.string.more_choose_sim_item_online_body),
        trailing = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
        onClick = onClick
    )
}

/**
 * This row has the same layout and is wired to the voucher callback by SimSelection.
 */
@Composable
private fun GreyChannelActivationListItem(onClick: () -> Unit) {
    ListItem(
        text = stringResource(R.string.more_choose_sim_item_greychannel_label),
        textSecondary = stringResource(R.string.more_choose_sim_item_greychannel_body),
        trailing = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
        onClick = onClick
    )
}
