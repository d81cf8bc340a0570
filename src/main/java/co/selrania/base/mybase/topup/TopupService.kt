/*
 * Fetches top-up data for a phone number and keeps a short local list of recently topped-up
 * numbers. getAvailableTopUps can first check the number through getProductDetails and reject it
 * if it is not BASE, not prepaid or not active. It then requests the eligible amounts, loads the
 * plan product from the returned spec URL and maps each amount against it. getAvailableTopUps and
 * getTopUpHistory both wrap their flow in applyCachePolicy with a storage key built from the
 * number. onSuccessfulTopUp writes the recent list that getRecentlyToppedUpMsisdns reads back
 * under the same key.
 */
package co.selrania.base.mybase.topup


import co.selrania.base.data.models.topup.TopupAmount
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.payments.InActiveTopUpException
import co.selrania.base.mybase.payments.NonBASETopUpException
import co.selrania.base.mybase.payments.NonPrePaidTopUpException
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.userdata.ProductBrand
import co.selrania.base.mybase.userdata.ProductCategory
import co.selrania.base.mybase.userdata.ProductDetails
import co.selrania.base.mybase.userdata.ProductStatus
import co.selrania.base.ocapi.core.model.msisdn
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class TopupService(
    private val container: ServiceContainer,
    private val storage: IKeyValueStorage
) {
    // region Top up eligibility, products and recent top ups

    /**
     * Gets the product details for [msisdn].
     */
    suspend fun getProductDetails(msisdn: String): ProductDetails {
        // The number is passed through to04 before the request, and getOrThrow rethrows a failed
        // result to the caller.
        return container.productInteractor
            .suspendGetProductDetails(msisdn = msisdn.to04())
            .getOrThrow()
            .let { s -> ProductDetails.from(s) }
    }


    /**
     * Gets the array of [TopupAmount] for top up product associated with [msisdn] and [language].
     */

    fun getAvailableTopUps(policy: FetchPolicy = FetchPolicy.default, msisdn: String, language: Language, verifyMsisdn: Boolean = true): Flow<List<TopupAmount>> = flow {
        // With verifyMsisdn false, the product lookup and all three eligibility checks are
        // skipped.
        if (verifyMsisdn) {

            val msisdnDetails = getProductDetails(msisdn)
            // Confirm whether the msisdn is eligible for topup

            when {
                // The when stops at the first failing check: brand, then category, then status. A
                // non-BASE postpaid number therefore throws NonBASETopUpException.
                msisdnDetails.brand != ProductBrand.BASE -> throw NonBASETopUpException
                msisdnDetails.category != ProductCategory.PREPAID -> throw NonPrePaidTopUpException
                msisdnDetails.status != ProductStatus.ACTIVE -> throw InActiveTopUpException
            }
        }

        val eligibleTopUpsVO = container.productInteractor
                .suspendGetGetEligibleTopups(
                    identity = "MYBASEAPP",
                    msisdn = msisdn.to04()
                )
                .getOrThrow()

        // A response missing either the amounts or the spec URL ends the flow with an
        // IllegalStateException instead of emitting a list.
        check(eligibleTopUpsVO.eligibleTopUps != null) { "Response didn't contain any topup values" }
        checkNotNull(eligibleTopUpsVO.specurl) { "Response didn't contain recipient plan specUrl" }

        // The product is fetched once and shared by the mapping of every amount.
        val product = container.suspendGetProduct(specUrl = eligibleTopUpsVO.specurl)
        // Amounts are sorted by ascending price, so prices 20, 10 and 15 are emitted as 10, 15,
        // 20.
        val topUps: List<TopupAmount> = eligibleTopUpsVO.eligibleTopUps
            .map { topupValueVO ->
                TopupAmount.from(topupValueVO, product, language)
            }
            .sortedBy { it.price }

        // The flow emits a single list, and any cached value comes from applyCachePolicy.
        emit(topUps)

    }.applyCachePolicy(
        policy = policy,
        storage = storage,
        key = eligibleTopUpsKey(msisdn),
        serializer = ListSerializer(TopupAmount.serializer())
    )

    fun getTopUpHistory(policy: FetchPolicy = FetchPolicy.default, msisdn: String): Flow<List<ReceivedTopUp>> = flow {
        val vo = container.productInteractor.suspendGetTopupHistories(msisdn = msisdn.to04()).getOrThrow()

        // Newest entries come first because the list is sorted by descending timestamp.
        val mapped = vo
            // entries that can't be mapped are skipped
            .mapNotNull { ReceivedTopUp.from(it) }
            .sortedByDescending { it.timestamp }

        emit(mapped)
    }.applyCachePolicy(
        policy = policy,
        storage = storage,
        key = topUpHistoryKey(msisdn),
        serializer = ListSerializer(ReceivedTopUp.serializer())
    )

    /**
     * Stores/updates the list of recently topped up msisdn:s.
     */
    fun onSuccessfulTopUp(msisdn: String) {
        // the user's own msisdn is not stored in the list
        if (msisdn == container.authenticator.identityToken?.msisdn) return

        // A missing stored list is treated as empty, so the first top-up creates the list.
        val current: MutableList<String> = (storage.getOrNull(KEY_RECENTLY_TOPPEDUP_MSISDNS, ListSerializer(String.serializer()), true) ?: emptyList()).toMutableList()
        current.add(0, msisdn) // most recent first
        // distinct keeps the first occurrence of each to04 form, so a repeated number moves to the
        // front. For example, stored [A, B, C] plus B gives [B, A, C], and stored [A, B, C] plus D
        // gives [D, A, B] after take.
        val updated = current
            .map { it.to04() }
            .distinct()
            .take(MAX_RECENTLY_TOPPEDUP_MSISDNS)

        storage.insertOrReplace(key = KEY_RECENTLY_TOPPEDUP_MSISDNS, item = updated, serializer = ListSerializer(String.serializer()))
    }

    /**
     * Returns the stored order, most recent first, or an empty list when nothing has been saved.
     */
    fun getRecentlyToppedUpMsisdns(): List<String> {
        return storage.getOrNull(KEY_RECENTLY_TOPPEDUP_MSISDNS, ListSerializer(String.serializer()), true) ?: emptyList()
    }

    // endregion

    private companion object {
        /**
         * Maximum amount of recently topped up msisdn:s
         */
        private const val MAX_RECENTLY_TOPPEDUP_MSISDNS = 3

        /** Storage key for the most recent list of top up msisdn:s */
        private val KEY_RECENTLY_TOPPEDUP_MSISDNS = StorageKey("TopupService.RecentlyToppedUpMsisdns")

        private fun eligibleTopUpsKey(msisdn: String): StorageKey {
            return StorageKey.withMsisdn(prefix = "TopupService.EligibleTopups", msisdn = msisdn.to04())
        }
        private fun topUpHistoryKey(msisdn: String): StorageKey {
            return StorageKey.withMsisdn(prefix = "TopupService.History", msisdn = msisdn)
        }
    }
}
