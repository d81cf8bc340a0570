/*
 * Exposes pay-by-mobile subscriptions, transactions, details and barring state to callers as
 * MyBaseFlow results, and removes subscriptions. Each public method builds a cold flow and turns
 * it into a result flow on the client coroutine scope. The private subscription and transaction
 * flows look up the active MSISDN only when they are collected, and both the overview and the
 * count methods combine them. The block overview collects the count flow once and pairs it with
 * the barring settings. Deleting a subscription also clears the cached subscription data for that
 * MSISDN.
 */
package co.selrania.base.dataproviders.paybymobile

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.dataproviders.IDataProvider
import co.selrania.base.mybase.barring.BarringService
import co.selrania.base.mybase.paybymobile.PayByMobileService
import co.selrania.base.mybase.user.Permission
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.repositories.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class PayByMobileDataProvider(
    private val app: MyBaseApp,
    private val userRepository: UserRepository = app.repositories.user,
    private val payByMobileService: PayByMobileService = app.api.myBase1x
        .get(app.session)
        .payByMobileService,
    private val barringService: BarringService = app.api.myBase1x
        .get(app.session)
        .barring,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
) : IDataProvider {
    fun getOverviewData(
        policy: FetchPolicy = FetchPolicy.default,
    ): MyBaseFlow<PayByMobileOverviewData> =
        combine(
            getTransactions(policy),
            getSubscriptions(policy),
        ) { transactions, subscriptions ->
            PayByMobileOverviewData(
                purchases = subscriptions,
                transactions = transactions,
            )
        }.onStart {
            // onStart runs before the combined sources are collected, so the permission check
            // comes before any service request. The `!!` throws when there is no active user.
            with(userRepository.getActiveUser()!!) {
                hasAnyPermissionOrThrow(
                    Permission.PAY_BY_MOBILE_SUBSCRIPTIONS_VIEW,
                    Permission.PAY_BY_MOBILE_TRANSACTIONS_VIEW,
                )
            }
        }
            .toMyBaseResultFlow(coroutineScope)

    fun getSubscriptionsAndTransactionsCountInformation(
        policy: FetchPolicy = FetchPolicy.default,
    ): MyBaseFlow<PayByMobileCountData> =
        combine(
            getTransactions(policy),
            getSubscriptions(policy),
        ) { transactions, subscriptions ->
            val activePurchaseCount = subscriptions.filter { it.status == "ACTIVE" }.size

            // The arguments are positional: the active purchase count comes first and the
            // transaction total second. The block overview later reads the first one as
            // amountOfUpcomingPayments.
            PayByMobileCountData(
                activePurchaseCount,
                transactions.size,
            )
        }.onStart {
            with(userRepository.getActiveUser()!!) {
                hasAnyPermissionOrThrow(
                    Permission.PAY_BY_MOBILE_SUBSCRIPTIONS_VIEW,
                    Permission.PAY_BY_MOBILE_TRANSACTIONS_VIEW,
                )
            }
        }
            .toMyBaseResultFlow(coroutineScope)

    fun getBlockPayByMobileOverviewData(
        policy: FetchPolicy = FetchPolicy.default,
    ): MyBaseFlow<BlockPayByMobileData> =
        flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            // Only the first barring emission is used. If that flow completes empty, barringData
            // is null and the status below becomes false.
            val barringData = barringService
                .getBarringSettings(msisdn = msisdn)
                .firstOrNull()

            // Only the first count value is taken. Collecting this flow also runs its own
            // permission check.
            val paymentInformationData = getSubscriptionsAndTransactionsCountInformation(policy)
                .unwrap()
                .first()

            val paybymobile = barringData
                ?.barringSettings
                ?.firstOrNull { it.name.equals("Bar PayByMobile", true) }

            // A missing setting or a null isbarred counts as not barred.
            val paybymobileBarringStatus = paybymobile?.isbarred == true

            // With 0 transactions and 2 active purchases this is true. It is false only when both
            // counts are 0.
            val paymentInfoAvailable = paymentInformationData.amountOfTransactions > 0 ||
                paymentInformationData.amountOfUpcomingPayments > 0

            emit(
                BlockPayByMobileData(
                    paybymobileBarringStatus = paybymobileBarringStatus,
                    paymentInfoAvailable = paymentInfoAvailable,
                ),
            )
        }
            .toMyBaseResultFlow(coroutineScope)

    fun getPurchaseDetail(
        policy: FetchPolicy = FetchPolicy.default,
        companyId: String,
        serviceId: String?,
    ): MyBaseFlow<CompanySupportVo> =
        flow {
            // The service flow is forwarded unchanged, so each of its emissions reaches the
            // caller.
            emitAll(
                payByMobileService.getPurchaseDetail(
                    policy,
                    companyId,
                    serviceId,
                ),
            )
        }.onStart {
            with(userRepository.getActiveUser()!!) {
                hasPermissionOrThrow(Permission.PAY_BY_MOBILE_DETAIL_VIEW)
            }
        }.toMyBaseResultFlow(coroutineScope)

    fun getSubscriptionDetail(
        policy: FetchPolicy = FetchPolicy.default,
        companyId: String,
    ): MyBaseFlow<CompanySupportVo> =
        flow {
            // This calls the same service method as getPurchaseDetail, but without a service id.
            emitAll(
                payByMobileService.getPurchaseDetail(
                    policy,
                    companyId,
                ),
            )
        }.onStart {
            with(userRepository.getActiveUser()!!) {
                hasPermissionOrThrow(Permission.PAY_BY_MOBILE_DETAIL_VIEW)
            }
        }.toMyBaseResultFlow(coroutineScope)

    private fun getSubscriptions(
        policy: FetchPolicy = FetchPolicy.default,
    ): Flow<List<SubscriptionVo>> =
        flow {
            // The MSISDN is read inside the flow, so each collection uses the line that is active
            // at that moment. The call throws if no line is active.
            val msisdn = app.getActiveMsisdnOrThrow()
            emitAll(payByMobileService.getSubscriptions(policy, msisdn))
        }

    private fun getTransactions(
        policy: FetchPolicy = FetchPolicy.default,
    ): Flow<List<TransactionVo>> =
        flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            emitAll(payByMobileService.getTransactions(policy, msisdn))
        }

    fun deleteSubscription(
        serviceId: String,
        companyId: String?,
        sku: String?,
    ): MyBaseFlow<Unit> =
        flow {
            // When the primary line is not active, check throws IllegalStateException before any
            // service request.
            check(app.isPrimaryLineActive()) {
                "A user is only allowed to delete their own voicemail messages."
            }
            val msisdn = app.getActiveMsisdnOrThrow()

            payByMobileService.deleteSubscription(
                msisdn = msisdn,
                serviceId = serviceId,
                companyId = companyId,
                sku = sku,
            )

            // The cache is cleared only after the delete call returns. If that call throws, the
            // cache is kept and no Unit is emitted.
            payByMobileService
                .clearCachedPayByMobileSubscriptionsData(msisdn)

            // A single Unit tells the collector that the deletion and the cache clearing have
            // finished.
            emit(Unit)
        }.toMyBaseResultFlow(
            coroutineScope,
        )
}
