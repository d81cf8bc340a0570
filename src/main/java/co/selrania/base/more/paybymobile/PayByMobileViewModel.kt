/*
 * Holds the Compose state for a pay-by-mobile screen: the overview of upcoming payments and
 * earlier transactions, per-item purchase details, and subscription cancellation. Each public
 * request sets its state to Loading, then collects a provider flow in viewModelScope that writes
 * Success or, after logging, Error. Construction starts the first overview load. Detail results
 * are cached per item in two snapshot maps, and a completed cancellation reloads the overview from
 * the network.
 */
package co.selrania.base.more.paybymobile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.domain.dataproviders.PayByMobileDataProvider
import co.selrania.base.more.paybymobile.overview.PayByMobileOverviewState

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class PayByMobileViewModel(
    private val payByMobileDataProvider: PayByMobileDataProvider,
) : ViewModel() {

    var overviewState by mutableStateOf<GenericState<PayByMobileOverviewState>>(GenericState.Idle())
        private set

    var cancelState by mutableStateOf<GenericState<SubscriptionVo>>(GenericState.Idle())
        private set

    /**
     * Presence of a key means a request for that item has already started, whatever its outcome.
     */
    val subscriptionDetailsStates: SnapshotStateMap<SubscriptionVo, GenericState<CompanySupportVo>> by lazy { mutableStateMapOf() }
    val transactionDetailsStates: SnapshotStateMap<TransactionVo, GenericState<CompanySupportVo>> by lazy { mutableStateMapOf() }

    init {
        fetch()
    }

    /**
     * Each call launches a new collector without cancelling earlier ones, and sets Loading before
     * any data arrives.
     */
    fun fetch(fetchPolicy: FetchPolicy = FetchPolicy.default) {
        overviewState = GenericState.Loading()
        payByMobileDataProvider.getOverviewData(fetchPolicy).unwrap()
            .onEach { data ->
                // Keep active subscriptions and those whose end date is still in the future
                val upcomingPayments = (data.upcomingPayments ?: emptyList())
                    .filter {
                        // ACTIVE items are always kept. Others are kept only if their parsed end
                        // date, at UTC midnight, is after now, so an end date of today is dropped
                        // and a null end date counts as false. An unparseable date throws inside
                        // onEach and turns the whole overview into Error.
                        it.status == "ACTIVE" || it.endDate?.let {
                            LocalDate.parse(it).atStartOfDay(ZoneOffset.UTC)
                                .isAfter(ZonedDateTime.now(ZoneOffset.UTC))
                        } ?: false
                    }
                val allEarlierTransactions = data.earlierTransactions ?: emptyList()
                // With 8 earlier transactions, 5 are previewed and hasMoreTransactions is true;
                // with exactly 5 it is false. The full list is passed alongside for a complete
                // view.
                val earlierTransactions = data.earlierTransactions?.take(5) ?: emptyList()
                val hasMoreTransactions = (data.earlierTransactions?.size ?: 0) > 5
                overviewState = GenericState.Success(
                    PayByMobileOverviewState(upcomingPayments, earlierTransactions, allEarlierTransactions, hasMoreTransactions)
                )
            }
            .catch {
                ExceptionLogger.logException(it)
                // The retry action reloads with the default fetch policy, whatever policy the
                // failed call used.
                overviewState = GenericState.Error(ErrorMessage.generic) { fetch() }
            }
            .launchIn(viewModelScope)
    }

    fun fetchSubscriptionDetails(subscription: SubscriptionVo) {
        val state = subscriptionDetailsStates[subscription]
        // Any existing entry, including Loading, Success or Error, makes this a no-op, so each
        // subscription is requested at most once per ViewModel.
        if (state != null) return
        subscriptionDetailsStates[subscription] = GenericState.Loading()
        payByMobileDataProvider.getPurchaseDetail(
            companyId = subscription.companyId.toString(),
            serviceId = subscription.serviceId
        ).unwrap()
            .onEach {
                subscriptionDetailsStates[subscription] = GenericState.Success(it)
            }
            .catch {
                ExceptionLogger.logException(it)
                subscriptionDetailsStates[subscription] = GenericState.Error(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Mirrors fetchSubscriptionDetails, but takes the service id from the transaction's service
     * field and caches in its own map.
     */
    fun fetchTransactionDetails(transaction: TransactionVo) {
        val state = transactionDetailsStates[transaction]
        if (state != null) return
        transactionDetailsStates[transaction] = GenericState.Loading()
        payByMobileDataProvider.getPurchaseDetail(
            companyId = transaction.companyId.toString(),
            serviceId = transaction.service
        ).unwrap()
            .onEach {
                transactionDetailsStates[transaction] = GenericState.Success(it)
            }
            .catch {
                ExceptionLogger.logException(it)
                transactionDetailsStates[transaction] = GenericState.Error(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)
    }

    fun cancelSubscription(subscription: SubscriptionVo) {
        cancelState = GenericState.Loading()
        payByMobileDataProvider.deleteSubscription(
            serviceId = subscription.serviceId,
            companyId = subscription.companyId.toString(),
            sku = subscription.sku
        ).unwrap()
            .onEach {
                // Success carries the cancelled subscription itself, so observers know which item
                // was removed.
                cancelState = GenericState.Success(subscription)
            }
            .catch {
                ExceptionLogger.logException(it)
                cancelState = GenericState.Error(ErrorMessage.generic)
            }
            .onCompletion { throwable ->
                if (throwable == null) fetch(fetchPolicy = FetchPolicy.NETWORK_ONLY)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Nothing else in this class returns cancelState to Idle, so callers use this after handling a
     * Success or Error.
     */
    fun resetCancelState() {
        cancelState = GenericState.Idle()
    }
}
