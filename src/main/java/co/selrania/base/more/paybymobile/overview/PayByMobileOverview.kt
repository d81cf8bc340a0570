/*
 * Builds the pay-by-mobile overview screen in Jetpack Compose. PayByMobileOverview gets the view
 * model and services through Koin and passes the view model's overview state, detail maps and
 * fetch/cancel callbacks to PayByMobileOverviewContent. It then watches the view model's cancel
 * state and turns it into a loading dialog and bottom alerts. The content wraps a Scaffold in a
 * modal bottom sheet, so a cancel request from a subscription row first opens a confirmation
 * sheet, and only the sheet's confirm calls the view model. Depending on the overview state, the
 * body is a skeleton, an error view or a lazy list of subscriptions and transactions whose rows
 * expand and request details on click.
 */
package co.selrania.base.more.paybymobile.overview

import androidx.compose.foundation.layout.padding
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.more.paybymobile.transaction.PayByMobileTransactionListItem
import co.selrania.base.more.paybymobile.subscription.PayByMobileSubscriptionListItem
import android.text.SpannedString
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postBottomAlert
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.model.Text
import co.selrania.base.more.paybymobile.PayByMobileViewModel
import co.selrania.base.more.paybymobile.listitem.LoadingSkeletonPayByMobileListItem
import co.selrania.base.more.paybymobile.subscription.PayByMobileSubscriptionConfirmationSheet
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.compose.components.error.ErrorView
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.loading.LoadingDialogModel
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.LoadingSkeletonSectionHeader
import co.selrania.base.ui.compose.theme.MyBaseTheme
import com.jakewharton.threetenabp.AndroidThreeTen
import kotlinx.coroutines.launch
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel

/**
 * Stateful entry point that joins the view model and injected services to the stateless content
 * below, then handles the result of a cancellation.
 */
@Composable
fun PayByMobileOverview(navigateUp: () -> Unit) {
    val viewModel: PayByMobileViewModel by viewModel()

    val alertManager by inject<AlertManager>()
    val analytics by inject<MyBaseAnalytics>()

    // Keyed on Unit, so the tracking call runs once when this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        analytics.trackGeneralPaybymobile()
    }

    PayByMobileOverviewContent(
        navigateUp = navigateUp,
        state = viewModel.overviewState,
        transactionDetailsMap = viewModel.transactionDetailsStates,
        onTransactionExpanded = viewModel::fetchTransactionDetails,
        subscriptionDetailsMap = viewModel.subscriptionDetailsStates,
        onSubscriptionExpanded = viewModel::fetchSubscriptionDetails,
        onCancelSubscription = viewModel::cancelSubscription
    )

    val cancelState = viewModel.cancelState
    // Keyed on cancelState, so the effect restarts each time the view model publishes a different
    // cancel state, and each Success or Error posts exactly one bottom alert.
    LaunchedEffect(cancelState) {
        when (cancelState) {
            is GenericState.Success -> {
                alertManager.postBottomAlert(
                    AlertModel(
                        title = Text.fromStringRes(R.string.paybymobile_alert_cancelsubscription_success_title),
                        body = Text.fromStringRes(R.string.paybymobile_alert_cancelsubscription_success_title),
                        type = AlertType.SUCCESS
                    ),
                    Alert.Type.Other
                )
                // Called right after the alert is posted in both outcome branches, so the handled
                // result is cleared before the next cancellation.
                viewModel.resetCancelState()
            }
            is GenericState.Error -> {
                alertManager.postBottomAlert(
                    ErrorMessage.generic.toAlertModel(),
                    Alert.Type.Error
                )
                viewModel.resetCancelState()
            }
            else -> Unit
        }
    }

    // The dialog exists only while cancelState is Loading. When the state becomes Success or
    // Error, recomposition removes the dialog and the effect above posts the matching alert.
    if (cancelState is GenericState.Loading) {
        LoadingDialog(
            LoadingDialogModel(
                title = R.string.paybymobile_alert_cancelsubscription_loading_title,
                body = R.string.paybymobile_alert_cancelsubscription_loading_description
            )
        )
    }
}

/**
 * Takes all screen state and callbacks as parameters. It keeps only the sheet state and the
 * subscription awaiting confirmation as local state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PayByMobileOverviewContent(
    navigateUp: () -> Unit,
    state: GenericState<PayByMobileOverviewState>,
    transactionDetailsMap: Map<TransactionVo, GenericState<CompanySupportVo>>,
    onTransactionExpanded: (TransactionVo) -> Unit,
    subscriptionDetailsMap: Map<SubscriptionVo, GenericState<CompanySupportVo>>,
    onSubscriptionExpanded: (SubscriptionVo) -> Unit,
    onCancelSubscription: (SubscriptionVo) -> Unit
) {
    val analytics by inject<MyBaseAnalytics>()

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    val cancelConfirmationSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Set before the sheet is shown so the sheet has a subscription to render. It stays set after
    // the sheet hides until the next cancel request replaces it.
    var subscriptionToCancel by remember { mutableStateOf<SubscriptionVo?>(null) }

    // Enabled only while the sheet is visible, so back closes the sheet first. While the sheet is
    // hidden, back goes to whatever handler comes next.
    BackHandler(cancelConfirmationSheetState.isVisible) {
        coroutineScope.launch { cancelConfirmationSheetState.hide() }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            subscriptionToCancel?.let { subscription ->
                PayByMobileSubscriptionConfirmationSheet(
                    subscription = subscription,
                    onConfirm = {
                        onCancelSubscription(subscription)
                        analytics.trackGeneralPaybymobile()
                    },
                    sheetState = cancelConfirmationSheetState,
                )
            } ?: run {
                // Gives the sheet a one-dp body while no subscription is selected, so the sheet
                // layout always has content to measure.
                Spacer(Modifier.fillMaxWidth().height(1.dp))
            }
        },
        sheetState = cancelConfirmationSheetState
    ) {
        // The same listState goes to the top bar and to the loaded list, so the bar sees the
        // list's scroll position.
        Scaffold(
            topBar = { PayByMobileOverviewTopBar(navigateUp, listState) },
            content = {
                when (state) {
                    is GenericState.Loading -> PayByMobileOverviewLoading()
                    is GenericState.Error -> PayByMobileOverviewError(message = ErrorMessage.generic)
                    is GenericState.Success -> PayByMobileOverviewLoaded(
                        state = state.value,
                        lazyListState = listState,
                        transactionDetailsMap = transactionDetailsMap,
                        onTransactionExpanded = onTransactionExpanded,
                        subscriptionDetailsMap = subscriptionDetailsMap,
                        onSubscriptionExpanded = onSubscriptionExpanded,
                        onCancelSubscription = {
                            // Ask for confirmation in the bottom sheet before cancelling
                            subscriptionToCancel = it
                            coroutineScope.launch {
                                // show() is a suspending call that animates the sheet, so it runs
                                // in the composition-scoped coroutine scope rather than directly
                                // in the click callback.
                                cancelConfirmationSheetState.show()
                            }
                        }
                    )
                    else -> Unit
                }
            }
        )
    }
}

// / shared

@Composable
fun PayByMobileHeader(isListEmpty: Boolean = false) {
    // Header shared by the loading, error and loaded views. context.getText keeps the resource's
    // styling spans, SpannedString.valueOf carries them into HeaderText, and clicked links open in
    // a custom tab.
    val context = LocalContext.current
    HeaderText(
        title = stringResource(id = R.string.paybymobile_overview_title),
        body = SpannedString.valueOf(
            context.getText(
                if (isListEmpty) {
                    // The empty-state text is chosen only when the loaded list has neither
                    // subscriptions nor recent transactions. The loading and error views always
                    // pass false.
                    R.string.paybymobile_overview_emptystate
                } else {
                    R.string.paybymobile_overview_description
                }
            )
        ),
        onUrlClicked = { url -> ExternalNavigationUtil.openCustomTab(context, url.toString()) },
        backgroundColor = Color.Transparent
    )
}

// / skeleton

@Composable
fun PayByMobileOverviewLoading() {
    // The skeleton mirrors the loaded layout: the header, then one section header with one
    // placeholder row, then a second section header with two placeholder rows.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PayByMobileHeader(isListEmpty = false)

        LoadingSkeletonSectionHeader()
        LoadingSkeletonPayByMobileListItem()

        LoadingSkeletonSectionHeader()
        LoadingSkeletonPayByMobileListItem()
        LoadingSkeletonPayByMobileListItem()
    }
}

// / loaded

@Composable
fun PayByMobileOverviewLoaded(
    state: PayByMobileOverviewState,
    lazyListState: LazyListState,
    transactionDetailsMap: Map<TransactionVo, GenericState<CompanySupportVo>>,
    onTransactionExpanded: (TransactionVo) -> Unit,
    subscriptionDetailsMap: Map<SubscriptionVo, GenericState<CompanySupportVo>>,
    onSubscriptionExpanded: (SubscriptionVo) -> Unit,
    onCancelSubscription: (SubscriptionVo) -> Unit,
) {
    // Expansion and the show-all flag are remembered inside this composable, so they reset
    // whenever the loaded view leaves composition, for example after a reload through Loading.
    val analytics by inject<MyBaseAnalytics>()

    // Starts false and is set to true only by the more-transactions button. Nothing sets it back.
    var showAllTransactions by remember { mutableStateOf(false) }
    // Only one subscription and one transaction count as expanded at a time. A click always sets
    // the tracked row rather than toggling it, so clicking the same row again keeps it expanded
    // here.
    var currentSubscriptionExpanded by remember { mutableStateOf<SubscriptionVo?>(null) }
    var currentTransactionExpanded by remember { mutableStateOf<TransactionVo?>(null) }

    LazyColumn(
        state = lazyListState,
        contentPadding = PaddingValues(bottom = 48.dp)
    ) {

        item {
            PayByMobileHeader(
                isListEmpty = state.subscriptions.isEmpty() && state.recentTransactions.isEmpty()
            )
        }

        // Rows are matched by equals for both the expanded check and the details-map lookup, so
        // two equal subscription values would both appear expanded and share one details entry.
        if (state.subscriptions.isNotEmpty()) {
            item(content = UpcomingTransactionsHeader)
            // The details entry is null until the view model has stored one for this subscription,
            // and the list item receives that null unchanged.
            items(state.subscriptions) { subscription ->
                PayByMobileSubscriptionListItem(
                    subscription = subscription,
                    subscriptionDetailsState = subscriptionDetailsMap[subscription],
                    onClick = {
                        currentSubscriptionExpanded = subscription
                        onSubscriptionExpanded(subscription)
                    },
                    isExpanded = currentSubscriptionExpanded == subscription,
                    onCancel = { onCancelSubscription(subscription) }
                )
            }
        }

        // The whole transactions section, including the more button, depends on
        // recentTransactions. If that list is empty, nothing is shown even when allTransactions
        // has entries.
        if (state.recentTransactions.isNotEmpty()) {
            item(content = RecentTransactionsHeader)
            items(
                when (showAllTransactions) {
                    true -> state.allTransactions
                    false -> state.recentTransactions
                }
            ) { transaction ->
                PayByMobileTransactionListItem(
                    transaction = transaction,
                    state = transactionDetailsMap[transaction],
                    onClick = {
                        currentTransactionExpanded = transaction
                        onTransactionExpanded(transaction)
                    },
                    isExpanded = currentTransactionExpanded == transaction
                )
            }

            // Shown only when the state reports many transactions and the full list is not yet
            // displayed. After one tap the button disappears until the composable is recreated.
            if (state.hasManyTransactions && !showAllTransactions) {
                item {
                    TertiaryButton(
                        text = stringResource(R.string.paybymobile_overview_cta_moretransactions),
                        onClick = {
                            analytics.trackGeneralPaybymobile()
                            showAllTransactions = true
                        },
                        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal, vertical = 20.dp),
                        contentPadding = PaddingValues(0.dp),
                    )
                }
            }
        }
    }
}

// / error

@Composable
fun PayByMobileOverviewError(message: ErrorMessage, onRetry: (() -> Unit)? = null) {
    // The error view shows the header without the empty-state text, then the error. The message's
    // title and body are converted with toString, so only their plain text reaches ErrorView.
    // onRetry defaults to null, and the content composable passes none.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PayByMobileHeader(isListEmpty = false)
        ErrorView(
            title = message.title.getSpanned(context).toString(),
            body = message.body.getSpanned(context).toString(),
            onRetryClick = onRetry
        )
    }
}

// / previews

@Preview
@Composable
private fun PreviewPayByMobileOverviewLoading() {
    MyBaseTheme(true) {
        PayByMobileOverviewLoading()
    }
}

@Preview
@Composable
private fun PreviewPayByMobileOverviewError() {
    MyBaseTheme(true) {
        PayByMobileOverviewError(message = ErrorMessage.generic)
    }
}

@Preview
@Composable
private fun PreviewPayByMobileOverviewLoaded() {
    // Initialises ThreeTenABP directly in the preview so the rendered list items can use its time
    // API.
    AndroidThreeTen.init(LocalContext.current)
    MyBaseTheme(true) {
        PayByMobileOverviewLoaded(
            state = PayByMobileOverviewState(emptyList(), emptyList(), emptyList()),
            lazyListState = rememberLazyListState(),
            transactionDetailsMap = emptyMap(),
            onTransactionExpanded = {},
            subscriptionDetailsMap = emptyMap(),
            onSubscriptionExpanded = {},
            onCancelSubscription = {}
        )
    }
}
