/*
 * Loads pay-by-mobile transactions, subscriptions and company purchase details from
 * MobileApiDataSource. Each result passes through applyCachePolicy with the injected storage and
 * the caller's FetchPolicy. Every getter wraps a single remote call in a cold flow, so no request
 * starts until the flow is collected. Cache keys join a companion base key with the msisdn, or
 * with the company and service ids. Clearing the subscription cache is a separate call from
 * deleteSubscription.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.MobileApiDataSource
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

class PayByMobileRepository(
    private val mobileApiDataSource: MobileApiDataSource,
    private val storage: IKeyValueStorage,
) {

    fun getTransactions(
        policy: FetchPolicy,
        msisdn: String
    ): Flow<List<TransactionVo>> {
        // The remote call runs only when the flow is collected, and a failed result is thrown by
        // getOrThrow inside the flow.
        return flow {
            emit(
                mobileApiDataSource
                    .suspendRetrieveTransactions(msisdn)
                    .getOrThrow()
            )
        }.applyCachePolicy(
            policyToApply = policy,
            storage = storage,
            key = StorageKey.withMsisdn(KEY_TRANSACTIONS.key, msisdn),
            serializer = ListSerializer(TransactionVo.serializer()),
        )
    }

    /**
     * A null serviceId is sent to the API as an empty string but appears in the cache key as text,
     * so companyId "42" with no service gives the suffix "42-null".
     */
    fun getPurchaseDetail(
        policy: FetchPolicy,
        companyId: String,
        serviceId: String? = null
    ): Flow<CompanySupportVo> {
        return flow {
            emit(
                mobileApiDataSource
                    .suspendRetrieveCompaniesAuthorized(companyId, serviceId.orEmpty())
                    .getOrThrow()
            )
        }.applyCachePolicy(
            policyToApply = policy,
            storage = storage,
            key = StorageKey.withSuffix(KEY_PURCHASE_DETAIL.key, "$companyId-$serviceId"),
            serializer = CompanySupportVo.serializer()
        )
    }

    fun getSubscriptions(
        policy: FetchPolicy,
        msisdn: String
    ): Flow<List<SubscriptionVo>> {
        return flow {
            emit(
                mobileApiDataSource
                    .suspendRetrieveSubscriptions(msisdn)
                    .getOrThrow()
            )
        }.applyCachePolicy(
            policyToApply = policy,
            storage = storage,
            key = StorageKey.withMsisdn(KEY_SUBSCRIPTIONS.key, msisdn),
            serializer = ListSerializer(SubscriptionVo.serializer())
        )
    }

    /**
     * Deletes only the subscriptions entry for this msisdn, and its key must be built exactly as
     * in getSubscriptions; cached transactions and purchase details stay in place.
     */
    fun clearCachedPayByMobileSubscriptionsData(msisdn: String) {
        storage.delete(StorageKey.withMsisdn(KEY_SUBSCRIPTIONS.key, msisdn))
    }

    suspend fun deleteSubscription(
        msisdn: String,
        serviceId: String,
        companyId: String,
        sku: String,
    ): HttpResponse {
        // Not cached and no storage touched.
        return mobileApiDataSource
            .suspendDeleteSubscription(
                msisdn = msisdn,
                serviceId = serviceId,
                companyId = companyId,
                sku = sku,
            ).getOrThrow()
    }

    companion object {
        /**
         * These are base names only, and each is extended per msisdn or per company and service
         * before use.
         */
        private val KEY_TRANSACTIONS = StorageKey("PayByMobileService.Transactions")
        private val KEY_PURCHASE_DETAIL = StorageKey("PayByMobileService.PurchaseDetail")
        private val KEY_SUBSCRIPTIONS = StorageKey("PayByMobileService.Subscriptions")
    }
}
