/*
 * Shows the SIM activation choice screen: the SIM cards waiting for activation, plus two fixed
 * options, online activation and a grey-channel item wired to the voucher callback. The view
 * model's pendingSimCards state picks what is drawn under the header. Loading shows a skeleton
 * row, Error shows a retry view and Success shows one row per SIM card, and the two fixed rows
 * follow in all three states. Tapping a SIM card row first checks eSIM support through
 * ESimService, and every choice is reported to analytics before or after the matching callback
 * runs.
 */
package co.selrania.base.mobileonboarding.intent.simselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postErrorBottomAlert
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorViewCompact
import co.selrania.base.core.util.requireActivity
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.models.customer.SimType
import co.selrania.base.esim.ESimService
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.model.Text
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.list.LoadingSkeletonListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SimActivationSelection(
    onSimSelected: (SimCard) -> Unit,
    onOnlineOptionSelected: () -> Unit,
    onVoucherOptionSelected: () -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    val simActivationSelectionViewModel by viewModel<SimActivationSelectionViewModel>()
    val analytics by inject<MyBaseAnalytics>()
    // Keyed on Unit, so the screen-view event fires once when this composable enters composition
    // and not again on recomposition.
    LaunchedEffect(key1 = Unit) {
        analytics.trackMoSimactivationchoice()
    }
    val context = LocalContext.current

    // The eSIM service is injected with the activity taken from the composition's context as its
    // parameter, so it is tied to the hosting activity.
    val eSimService by inject<ESimService> { parametersOf(context.requireActivity()) }

    val alertManager by inject<AlertManager>()

    // The same scroll state drives the column and the top bar, so the bar can react to how far the
    // content is scrolled.
    val scrollState = rememberScrollState()

    Scaffold(topBar = { MOTopAppBar(scrollState = scrollState, navigateUp = navigateUp, openFaq = openFaq) }) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderText(title = stringResource(id = R.string.more_choose_sim_title))
            // Binding the state in the when lets each branch read its own fields, such as message,
            // onRetry or value, through a smart cast.
            when (val pendingSimCardsState = simActivationSelectionViewModel.pendingSimCards) {
                is GenericState.Loading -> {
                    // While loading, the fixed options get the raw callbacks, so clicks here
                    // record no analytics, unlike the Success branch.
                    LoadingSkeletonListItem()
                    OnlineActivationListItem(onOnlineOptionSelected)
                    GreyChannelActivationListItem(onVoucherOptionSelected)
                }

                is GenericState.Error -> {
                    // Retrying is left to the callback carried by the error state itself; this
                    // screen holds no retry logic.
                    ErrorViewCompact(message = pendingSimCardsState.message, onRetryClick = pendingSimCardsState.onRetry)
                    OnlineActivationListItem(onOnlineOptionSelected)
                    GreyChannelActivationListItem(onVoucherOptionSelected)
                }

                is GenericState.Success -> {
                    // Remembered so the formatter is built once for this branch and not on every
                    // recomposition.
                    val msisdnUtil = remember { MsisdnUtil(context) }

                    pendingSimCardsState.value.forEach { simCard ->
                        ListItem(
                            text = msisdnUtil.formatNational(simCard.msisdn),
                            textSecondary = description(simCard = simCard),
                            leading = { SimCardIcon() },
                            onClick = {
                                // Show a blocking error when the device is not eSIM compatible
                                if (simCard.simType == SimType.Esim && !eSimService.isDeviceESimCompatible()) {
                                    // The alert blocks this choice: onSimSelected is not called,
                                    // so the user stays on this screen, and the click is logged as
                                    // FAILED.
                                    alertManager.postErrorBottomAlert(
                                        title = Text.fromStringRes(R.string.esim_error_devicenotesimcompatible_title),
                                        body = Text.fromStringRes(R.string.esim_error_devicenotesimcompatible_body)
                                    )

                                    analytics.trackMoSimactivationchoiceMsisdntransferClick(
                                        MyBaseAnalytics.MoSimactivationchoiceMsisdntransferClickDigitaldataEventEventinfoEventstatus.FAILED
                                    )
                                } else {
                                    // Physical SIMs always take this path, as do eSIMs on
                                    // compatible devices.
                                    onSimSelected(simCard)
                                    analytics.trackMoSimactivationchoiceMsisdntransferClick(
                                        MyBaseAnalytics.MoSimactivationchoiceMsisdntransferClickDigitaldataEventEventinfoEventstatus.SUCCESS
                                    )
                                }
                            }
                        )
                    }

                    // In the Success branch each fixed option logs a SUCCESS click before
                    // forwarding to the caller's callback.
                    OnlineActivationListItem {
                        analytics.trackMoSimactivationchoiceHaveanotherbasesimClick(MyBaseAnalytics.MoSimactivationchoiceHaveanotherbasesimClickDigitaldataEventEventinfoEventstatus.SUCCESS)
                        onOnlineOptionSelected()
                    }
                    GreyChannelActivationListItem {
                        analytics.trackMoSimactivationchoiceHaveboughtabasesimClick(MyBaseAnalytics.MoSimactivationchoiceHaveboughtabasesimClickDigitaldataEventEventinfoEventstatus.SUCCESS)
                        onVoucherOptionSelected()
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Chooses the port-in or the regular body text, then puts the localized SIM type label in place of
 * the {{simType}} placeholder. For example, a port-in eSIM gets the port-in text with the eSIM
 * label. Every type other than Esim gets the physical label. A text without the placeholder is
 * returned unchanged.
 */
@Composable
private fun description(simCard: SimCard): String {
    val resource = if (simCard.isPortIn) {
        R.string.more_choose_sim_item_portin_body
    } else {
        R.string.more_choose_sim_item_body
    }

    return stringResource(id = resource)
        .replace(
            oldValue = "{{simType}}",
            newValue = if (simCard.simType == SimType.Esim) {
                stringResource(id = R.string.core_simtype_esim)
            } else {
                stringResource(id = R.string.core_simtype_physical)
            }
        )
}

/**
 * Shared row for the online activation option, so the list looks the same in every state. Only the
 * click handler differs.
 */
@Composable
private fun OnlineActivationListItem(onClick: () -> Unit) {
    ListItem(
        text = stringResource(id = R.string.more_choose_sim_item_online_label),
        textSecondary = stringResource(id = R.string.more_choose_sim_item_online_body),
        leading = { SimCardDotOutlineIcon() },
        onClick = onClick
    )
}

/**
 * Shared row for the grey-channel option. It is wired to the voucher callback by the caller.
 */
@Composable
private fun GreyChannelActivationListItem(onClick: () -> Unit) {
    ListItem(
        text = stringResource(id = R.string.more_choose_sim_item_greychannel_label),
        textSecondary = stringResource(id = R.string.more_choose_sim_item_greychannel_body),
        leading = { SimCardDotIcon() },
        onClick = onClick
    )
}
