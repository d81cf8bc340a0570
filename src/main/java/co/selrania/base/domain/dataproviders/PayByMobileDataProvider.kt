/*
 * Provides pay-by-mobile data for the active line as result flows built from repository flows. The
 * private transaction and subscription flows look up the active MSISDN when they are collected and
 * then forward the repository's flow. The overview and count methods combine these two flows, so a
 * new value from either one rebuilds the result. Their permission checks run in onStart, before
 * any repository flow is collected. The block overview reuses the count flow together with the
 * barring settings, and the detail and delete methods call the repository directly; each public
 * flow is wrapped with toMyBaseResultFlow on the client scope.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.data.models.paybymobile.BlockPayByMobileData
import co.selrania.base.data.models.paybymobile.PayByMobileCountData
import co.selrania.base.data.models.paybymobile.PayByMobileOverviewData
import co.selrania.base.data.repositories.BarringRepository
import co.selrania.base.data.repositories.PayByMobileRepository
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * The repository and scope parameters default to the app's instances, so callers can pass their
 * own.
 */
class PayByMobileDataProvider(
    private val app: MyBaseApp,
    private val userRepository: UserRepository = app.repositories.user,
    private val payByMobileRepository: PayByMobileRepository = app.repositories.payByMobile,
    private val barringRepository: BarringRepository = app.repositories.barring,
    private val coroutineScope: CoroutineScope = app.target.clientScope
) : IDataProvider {

    fun getOverviewData(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<PayByMobileOverviewData> = combine(
        getTransactions(policy),
        getSubscriptions(policy)
    ) { transactions, subscriptions ->
        PayByMobileOverviewData(subscriptions, transactions)
    }.onStart {
        // onStart runs before combine collects its upstream flows, so a user holding neither
        // permission gets an exception before any repository call; the !! throws if there is no
        // active user.
        userRepository.activeUser!!.hasAnyPermissionOrThrow(
            Permission.PAY_BY_MOBILE_SUBSCRIPTIONS_VIEW,
            Permission.PAY_BY_MOBILE_TRANSACTIONS_VIEW
        )
    }.toMyBaseResultFlow(coroutineScope)

    fun getSubscriptionsAndTransactionsCountInformation(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<PayByMobileCountData> = combine(
        getTransactions(policy),
        getSubscriptions(policy)
    ) { transactions, subscriptions ->

        val activeSubscriptions = subscriptions.filter { subscription ->
            subscription.status == "ACTIVE"
        }

        // Only subscriptions whose status is exactly "ACTIVE" are counted; for example, three
        // subscriptions (one "ACTIVE", two "CANCELLED") with five transactions produce the counts
        // 1 and 5.
        PayByMobileCountData(activeSubscriptions.size, transactions.size)
    }.onStart {
        userRepository.activeUser!!.hasAnyPermissionOrThrow(
            Permission.PAY_BY_MOBILE_SUBSCRIPTIONS_VIEW,
            Permission.PAY_BY_MOBILE_TRANSACTIONS_VIEW
        )
    }.toMyBaseResultFlow(coroutineScope)


    fun getBlockPayByMobileOverviewData(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<BlockPayByMobileData> = flow {
        val msisdn = this@PayByMobileDataProvider.app.getActiveMsisdnOrThrow()
        // firstOrNull takes only the first barring emission; if the flow completes empty the list
        // is null, which below reads as not blocked.
        val barringSettingList = barringRepository.getBarringSettings(msisdn = msisdn).firstOrNull()
        // Reuses the count flow, so its permission check also applies here; first() takes a single
        // value and throws if that flow completes without emitting.
        val data =
            getSubscriptionsAndTransactionsCountInformation(policy).unwrap().first()
        // The setting name is matched ignoring case; a missing list, a missing entry or a null
        // isbarred all give false, because only == true counts as blocked.
        val isPayByMobileBlocked = barringSettingList?.barringSettings?.find { item ->
            item.name.equals("Bar PayByMobile", ignoreCase = true)
        }?.isbarred == true

        // hasPayByMobileTransactions is true when either count is above zero, so zero transactions
        // with one upcoming payment still gives true.
        val blockPayByMobileData = BlockPayByMobileData(
            isBlocked = isPayByMobileBlocked,
            hasPayByMobileTransactions = data.amountOfTransactions > 0 || data.amountOfUpcomingPayments > 0
        )
        emit(blockPayByMobileData)
    }.toMyBaseResultFlow(coroutineScope)


    private fun getTransactions(
        policy: FetchPolicy = FetchPolicy.default
    ): Flow<List<TransactionVo>> = flow {
        // The MSISDN is read when the flow is collected, not when it is built, so each collection
        // uses whichever line is active at that moment.
        val msisdn = app.getActiveMsisdnOrThrow()
        val transactions = payByMobileRepository.getTransactions(
            policy = policy,
            msisdn = msisdn
        )
        emitAll(transactions)
    }

    fun getPurchaseDetail(
        policy: FetchPolicy = FetchPolicy.default,
        companyId: String,
        serviceId: String?
    ): MyBaseFlow<CompanySupportVo> = flow {
        // serviceId may be null and is passed to the repository unchanged.
        val purchaseDetail = payByMobileRepository.getPurchaseDetail(
            policy = policy,
            serviceId = serviceId,
            companyId = companyId
        )
        emitAll(purchaseDetail)
    }.onStart {
        userRepository.activeUser!!.hasPermissionOrThrow(
            Permission.PAY_BY_MOBILE_DETAIL_VIEW
        )
    }.toMyBaseResultFlow(coroutineScope)

    private fun getSubscriptions(
        policy: FetchPolicy = FetchPolicy.default
    ): Flow<List<SubscriptionVo>> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        val transactions = payByMobileRepository.getSubscriptions(
            policy = policy,
            msisdn = msisdn
        )
        emitAll(transactions)
    }

    fun getSubscriptionDetail(
        policy: FetchPolicy = FetchPolicy.default,
        companyId: String
    ): MyBaseFlow<CompanySupportVo> = flow {
        val subscriptionDetail = payByMobileRepository.getPurchaseDetail(
            policy = policy,
            companyId = companyId
        )
        emitAll(subscriptionDetail)
    }.onStart {
        userRepository.activeUser!!.hasPermissionOrThrow(
            Permission.PAY_BY_MOBILE_DETAIL_VIEW
        )
    }.toMyBaseResultFlow(coroutineScope)

    fun deleteSubscription(
        serviceId: String,
        companyId: String?,
        sku: String?,
    ): MyBaseFlow<Unit> = flow {
        // The delete only proceeds while the primary line is active; otherwise error throws an
        // IllegalStateException inside the flow.
        if (app.isPrimaryLineActive()) {
            val msisdn = app.getActiveMsisdnOrThrow()
            // checkNotNull throws IllegalStateException before the repository call if companyId or
            // sku is null.
            payByMobileRepository.deleteSubscription(
                msisdn = msisdn,
                serviceId = serviceId,
                companyId = checkNotNull(companyId),
                sku = checkNotNull(sku)
            )
            // Runs only after deleteSubscription returns without throwing, and clears the cached
            // subscriptions for this same MSISDN.
            payByMobileRepository.clearCachedPayByMobileSubscriptionsData(msisdn)
            emit(Unit)
        } else {
            error("A user is only allowed to delete their own voicemail messages.")
        }
    }.toMyBaseResultFlow(coroutineScope)
}
