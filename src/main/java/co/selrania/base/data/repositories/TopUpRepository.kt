/*
 * Serves top-up data for a phone number: product details, eligible top-up amounts, top-up history,
 * and a short stored list of recently topped-up numbers. Amounts and history are cold flows passed
 * through applyCachePolicy with a per-number storage key, so the given FetchPolicy decides how
 * cached and fetched lists combine. Numbers go through to04 before reaching the API or a storage
 * key. The recent list lives only in key-value storage: onSuccessfulTopUp writes it and
 * getRecentlyToppedUpMsisdns reads it.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.data.datasources.ProductConfigApiDataSource
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.product.ProductBrand
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.data.models.product.ProductDetails
import co.selrania.base.data.models.product.ProductStatus
import co.selrania.base.data.models.topup.InActiveTopUpException
import co.selrania.base.data.models.topup.NonBASETopUpException
import co.selrania.base.data.models.topup.NonPrePaidTopUpException
import co.selrania.base.data.models.topup.ReceivedTopUp
import co.selrania.base.data.models.topup.TopupAmount
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class TopUpRepository(
    private val getPrimaryMsisdn: () -> String?,
    private val productApiDataSource: ProductApiDataSource,
    private val productConfigApiDataSource: ProductConfigApiDataSource,
    private val storage: IKeyValueStorage
) {

    suspend fun getProductDetails(msisdn: String): ProductDetails =
        productApiDataSource.suspendGetProductDetails(productIdentifier = msisdn.to04()).getOrThrow()
            .let(ProductDetails::from)

    fun getAvailableTopUps(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
        language: Language,
        verifyMsisdn: Boolean = true,
    ): Flow<List<TopupAmount>> = flow {
        // The checks run in order brand, category, then status, so the first mismatch decides
        // which exception fails the flow, and no top-up list is requested for that number.
        if (verifyMsisdn) {
            val details = getProductDetails(msisdn)
            if (details.brand != ProductBrand.BASE) throw NonBASETopUpException
            if (details.category != ProductCategory.PREPAID) throw NonPrePaidTopUpException
            if (details.status != ProductStatus.ACTIVE) throw InActiveTopUpException
        }
        val response = this@TopUpRepository.productApiDataSource.suspendGetGetEligibleTopups(
            xsource = null,
            paymentChannel = "MYBASEAPP",
            productIdentifier = msisdn.to04()
        ).getOrThrow()
        // Both fields are needed: the amounts themselves and the spec url that loads the product
        // used to build every TopupAmount. A missing one fails the flow with
        // IllegalStateException.
        check(value = response.eligibleTopUps != null) { "Response didn't contain any topup values" }
        check(value = response.specurl != null) { "Response didn't contain recipient plan specUrl" }
        val product = this@TopUpRepository.productConfigApiDataSource.suspendGetProduct(response.specurl)
        // Amounts are emitted as one list, cheapest first.
        response.eligibleTopUps.map { TopupAmount.from(it, product, language) }
            .sortedBy { it.price }
            .let { emit(it) }
    }.applyCachePolicy(
        policyToApply = policy,
        storage = storage,
        key = StorageKey.eligibleTopUpsKey(msisdn),
        serializer = ListSerializer(TopupAmount.serializer())
    )

    fun getTopUpHistory(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
    ): Flow<List<ReceivedTopUp>> = flow {
        // Entries for which ReceivedTopUp.from returns null are dropped, and the rest are emitted
        // newest first.
        productApiDataSource.suspendGetTopupHistories(xmsisdn = null, productIdentifier = msisdn.to04()).getOrThrow()
            .mapNotNull(ReceivedTopUp::from)
            .sortedByDescending { it.timestamp }
            .let { emit(it) }
    }.applyCachePolicy(
        policyToApply = policy,
        storage = storage,
        key = StorageKey.topUpHistoryKey(msisdn),
        serializer = ListSerializer(ReceivedTopUp.serializer())
    )

    fun onSuccessfulTopUp(msisdn: String) {
        // The primary number is never added to the recent list.
        if (msisdn == getPrimaryMsisdn()) return
        // Most recent first, without duplicates, limited in size
        val recentlyToppedUpMsisdns = (storage.getOrNull(
            KEY_RECENTLY_TOPPEDUP_MSISDNS,
            ListSerializer(String.serializer()),
            true
        ) ?: emptyList()).toMutableList()
            .apply { add(0, msisdn) }
            .map(String::to04)
            .distinct()
            .take(MAX_RECENTLY_TOPPEDUP_MSISDNS)
        // The list is built in memory and replaces the stored one whole. Example: stored [A, B, C]
        // and a top-up to B gives [B, A, B, C], then [B, A, C]; a new number D gives [D, A, B], so
        // C falls off.
        storage.insertOrReplace(
            KEY_RECENTLY_TOPPEDUP_MSISDNS,
            recentlyToppedUpMsisdns,
            ListSerializer(String.serializer())
        )
    }

    /**
     * Returns the list in the order onSuccessfulTopUp stored it, or an empty list when nothing is
     * stored.
     */
    fun getRecentlyToppedUpMsisdns(): List<String> = storage.getOrNull(
        KEY_RECENTLY_TOPPEDUP_MSISDNS,
        ListSerializer(String.serializer()),
        true
    ) ?: emptyList()

    private companion object {
        private val KEY_RECENTLY_TOPPEDUP_MSISDNS =
            StorageKey("TopupService.RecentlyToppedUpMsisdns")

        // Upper bound on the recent list's length, applied by take in onSuccessfulTopUp.
        private const val MAX_RECENTLY_TOPPEDUP_MSISDNS = 3

        // Each number gets its own cache key, so cached lists for different numbers stay apart.
        private fun StorageKey.Companion.eligibleTopUpsKey(msisdn: String): StorageKey =
            withMsisdn(key = "TopupService.EligibleTopups", msisdn = msisdn.to04())

        private fun StorageKey.Companion.topUpHistoryKey(msisdn: String): StorageKey =
            withMsisdn(key = "TopupService.History", msisdn = msisdn.to04())
    }
}
