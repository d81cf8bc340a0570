/*
 * Serves pay-by-mobile transactions, purchase details and subscriptions as flows, pairing a remote
 * fetch through the container's mobile interactor with a key-value cache. applyCachePolicy chooses
 * between cached and remote data according to the given FetchPolicy. Each cache key adds the
 * msisdn or the company and service ids to a fixed base key, so entries for different numbers or
 * companies stay apart. Deleting a subscription calls the interactor directly and leaves the cache
 * as it is, so callers can drop stale lists with clearCachedPayByMobileSubscriptionsData.
 */
package co.selrania.base.mybase.paybymobile


import co.selrania.base.ocapi.mobile.suspendDeleteSubscription
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy

import io.ktor.client.statement.HttpResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

class PayByMobileService(
    private val container: ServiceContainer,
    private val storage: IKeyValueStorage
) {

    companion object {
        /**
         * These base keys are only ever used with a per-call suffix, never on their own.
         */
        private val KEY_TRANSACTIONS = StorageKey("PayByMobileService.Transactions")
        private val KEY_PURCHASE_DETAIL = StorageKey("PayByMobileService.PurchaseDetail")
        private val KEY_SUBSCRIPTIONS = StorageKey("PayByMobileService.Subscriptions")
    }

    fun getTransactions(
        policy: FetchPolicy,
        msisdn: String
    ): Flow<List<TransactionVo>> =
        applyCachePolicy(
            remote = flow { emit(container.mobileInteractor.suspendRetrieveTransactions(msisdn).getOrThrow()) },
            fetchPolicy = policy,
            keyValueStorage = storage,
            key = KEY_TRANSACTIONS.withMsisdn(msisdn),
            serializer = ListSerializer(TransactionVo.serializer())
        )

    /**
     * Because of plain string concatenation, a null serviceId produces a key such as "12-null" for
     * companyId "12", so a null serviceId gets a cache entry separate from any given serviceId.
     */
    fun getPurchaseDetail(
        policy: FetchPolicy,
        companyId: String,
        serviceId: String? = null
    ): Flow<CompanySupportVo> =
        applyCachePolicy(
            remote = flow {
                // getOrThrow turns a failed interactor result into an exception raised while the
                // flow is collected, not when it is built.
                emit(
                    container.mobileInteractor.suspendRetrieveCompaniesAuthorized(
                        companyId = companyId,
                        serviceId = serviceId
                    ).getOrThrow()
                )
            },
            fetchPolicy = policy,
            keyValueStorage = storage,
            key = KEY_PURCHASE_DETAIL.withSuffix(companyId + "-" + serviceId),
            serializer = CompanySupportVo.serializer()
        )

    fun getSubscriptions(
        policy: FetchPolicy,
        msisdn: String
    ): Flow<List<SubscriptionVo>> =
        applyCachePolicy(
            remote = flow { emit(container.mobileInteractor.suspendRetrieveSubscriptions(msisdn).getOrThrow()) },
            fetchPolicy = policy,
            keyValueStorage = storage,
            key = KEY_SUBSCRIPTIONS.withMsisdn(msisdn),
            serializer = ListSerializer(SubscriptionVo.serializer())
        )

    /**
     * Removes only the subscriptions entry for this msisdn; cached transactions and purchase
     * details stay.
     */
    fun clearCachedPayByMobileSubscriptionsData(msisdn: String) {
        storage.delete(
            key = KEY_SUBSCRIPTIONS.withMsisdn(msisdn)
        )
    }

    /**
     * Returns the raw HttpResponse and throws if the interactor reports failure.
     */
    suspend fun deleteSubscription(
        msisdn: String,
        serviceId: String,
        companyId: String,
        sku: String
    ): HttpResponse =
        container.mobileInteractor.suspendDeleteSubscription(
            subject = msisdn,
            serviceId = serviceId,
            companyId = companyId,
            sku = sku
        ).getOrThrow()

}
