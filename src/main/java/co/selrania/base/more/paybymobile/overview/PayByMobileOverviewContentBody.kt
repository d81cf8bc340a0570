/*
 * Renders the overview's main area from a GenericState: a loading view, the loaded lists, or an
 * error view with its retry action. For the loaded lists, it turns a cancel request into the
 * opening step of cancellation: it stores the chosen subscription in shared mutable state, tracks
 * a stop-subscription action event, and opens the confirmation bottom sheet.
 */
package co.selrania.base.more.paybymobile.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo

/**
 * Detail maps are keyed by the item itself, so an expanded row finds its support info by its
 * TransactionVo or SubscriptionVo. The expansion callbacks are handed unchanged to the loaded
 * list.
 */
@Composable
internal fun PayByMobileOverviewContentBody(
  it: PaddingValues,
  state: GenericState<PayByMobileOverviewState>,
  lazyListState: LazyListState,
  transactionDetailsMap: Map<TransactionVo, GenericState<CompanySupportVo>>,
  onTransactionExpanded: (TransactionVo) -> Unit,
  subscriptionDetailsMap: Map<SubscriptionVo, GenericState<CompanySupportVo>>,
  onSubscriptionExpanded: (SubscriptionVo) -> Unit,
  coroutineScope: CoroutineScope,
  subscriptionToCancel: MutableState<SubscriptionVo?>,
  analytics: Lazy<MyBaseAnalytics>,
  cancelConfirmationSheetState: ModalBottomSheetState
) {
  // Any other GenericState subtype renders nothing. In the Success case the subscription is stored
  // before the sheet opens, so it is already set when the sheet shows. show() suspends, so it is
  // launched in coroutineScope rather than called from the click lambda.
  when (state) {
    is GenericState.Loading -> PayByMobileOverviewLoading()
    is GenericState.Success -> PayByMobileOverviewLoaded(
      state = state.value,
      lazyListState = lazyListState,
      transactionDetailsMap = transactionDetailsMap,
      onTransactionExpanded = onTransactionExpanded,
      subscriptionDetailsMap = subscriptionDetailsMap,
      onSubscriptionExpanded = onSubscriptionExpanded,
      onCancelSubscription = { subscription ->
        subscriptionToCancel.value = subscription

        analytics.value.trackGeneralPaybymobileStopSubscriptionAction(MyBaseAnalytics.GeneralPaybymobileStopSubscriptionActionDigitaldatEventEventinfoEventstatus.SUCCESS)

        coroutineScope.launch { cancelConfirmationSheetState.show() }
      },
    )
    is GenericState.Error -> PayByMobileOverviewError(
      message = state.message,
      onRetry = state.onRetry,
    )
    else -> {}
  }
}
