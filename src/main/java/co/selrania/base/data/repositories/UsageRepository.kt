/*
 * Fetches a subscriber's usage, usage history and usage limits from remote data sources, and wraps
 * each result flow in applyCachePolicy under a storage key built from the msisdn. getUsage makes
 * two calls in a row: mobile usage first, then the product config at that usage's specurl, and
 * feeds both into createUsageData. For prepaid products, an onEach step turns each emitted
 * UsageData into feed cards for expiring credit, low credit and top-ups. The last seen credit is
 * stored per msisdn, so the next fetch can detect a top-up. The class also keeps a per-msisdn data
 * jump billing date and can clear every cached key for a number.
 */
package co.selrania.base.data.repositories

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.MobileApiDataSource
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.data.datasources.ProductConfigApiDataSource
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.message.CreditCardData
import co.selrania.base.data.models.message.CreditExpiresCardData
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.LocalMessageIds
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.mobile.HistoryVo
import co.selrania.base.data.models.product.ProductUsageLimitVo
import co.selrania.base.data.models.product.omapi.UsageLimitsVo
import co.selrania.base.data.models.product.omapi.isPrepaid
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageLimitType
import co.selrania.base.data.models.usage.builders.createUsageData
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import co.selrania.base.util.DateTime
import co.selrania.base.util.MyBaseLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class UsageRepository internal constructor(
    private val app: MyBaseApp,
    private val logger: MyBaseLogger,
    private val mobileApiDataSource: MobileApiDataSource,
    private val productApiDataSource: ProductApiDataSource,
    private val productConfigApiDataSource: ProductConfigApiDataSource,
    private val storage: IKeyValueStorage,
    private val feedMessageStorage: FeedMessageStorage
) {

    /**
     * Resolves the active msisdn through app.getActiveMsisdnOrThrow and suspends until the flow
     * overload emits its first UsageData. first() throws if the flow completes without emitting
     * anything.
     */
    suspend fun getUsage(
        policy: FetchPolicy = FetchPolicy.default
    ) = getUsage(
        policy,
        app.getActiveMsisdnOrThrow()
    ).first()

    fun getUsage(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
    ): Flow<UsageData> = flow {
        // Every collection makes a fresh call, and getOrThrow turns a failed result into an
        // exception raised inside the flow.
        val mobile = mobileApiDataSource.suspendGetGetMobileUsage(msisdn = msisdn)
            .getOrThrow()

        // Depends on the first call, because the product config is looked up by the specurl that
        // the mobile usage returned.
        val product = productConfigApiDataSource.suspendGetProduct(mobile.specurl)

        val data = createUsageData(productConfigApiDataSource, mobile, product)

        emit(data)
    }
        .onEach { usage ->
            val product = usage.product
            // When the product is null or not prepaid, no feed card is touched and the stored
            // credit stays unchanged.
            if (product?.isPrepaid() == true) {
                // posting the feed card to let the user be informed of his credit left
                val cachedCredit = storage.getOrNull(StorageKey.prepaidCreditKey(msisdn), Double.serializer(), true)
                val credit = usage.credit

                if (credit != null) {
                    // saving the latest credit locally on every call
                    storage.insertOrReplace(StorageKey.prepaidCreditKey(msisdn), credit.amount, Double.serializer())
                }

                // Credit expiration card
                usage.expiryDate?.takeIf {
                    // Keeps only expiry dates earlier than now plus 7 days, which includes dates
                    // already in the past. For example, expiry at now+3 days passes, while now+8
                    // days yields null and the card is deleted.
                    it < DateTime.currentTimeMillis + CREDIT_EXPIRATION_THRESHOLD
                }?.let {
                    val cardData = CreditExpiresCardData(it)

                    // When CreditExpiresCardData reports negative expirationDays, the expiry has
                    // passed, so the card is removed instead of posted.
                    if (cardData.expirationDays >= 0) {
                        // The id comes from the card's expiration date and the card carries that
                        // date as its expirationTime.
                        val message = FeedMessage(
                            id = LocalMessageIds.getCreditWillExpireId(cardData.expirationDateMs),
                            type = MessageType.CreditWillExpire,
                            data = cardData,
                            priority = 33, // medium priority
                            expirationTime = cardData.expirationDateMs,
                        )
                        feedMessageStorage.addOrReplaceMessage(msisdn, message)
                    } else {
                        feedMessageStorage.deleteMessages(msisdn, MessageType.CreditWillExpire)
                    }
                } ?: kotlin.run {
                    // No expiry date within the threshold, so no warning needed
                    feedMessageStorage.deleteMessages(msisdn, MessageType.CreditWillExpire)
                }

                // Credit Data card
                credit?.let { nonNullCredit ->
                    // we show this card in case credit left is low
                    if (nonNullCredit.amount < LOW_CREDIT_THRESHOLD) {
                        feedMessageStorage.addOrReplaceMessage(
                            msisdn,
                            FeedMessage(
                                id = "credit_low",
                                type = MessageType.CreditAlmostEmpty,
                                data = CreditCardData(nonNullCredit),
                                priority = 33, // medium priority
                            ),
                        )
                        // This delete runs before the top-up check below. A rise that stays under
                        // 5.0, for example from 2.0 to 4.0, therefore ends with both the
                        // low-credit and the top-up card.
                        feedMessageStorage.deleteMessages(msisdn, MessageType.CreditIncreased)
                    } else {
                        /**
                         * Do not show the card anymore if we got more credit
                         */
                        feedMessageStorage.deleteMessages(msisdn, MessageType.CreditAlmostEmpty)
                    }

                    // There is no top-up card on the first fetch for a number, because nothing is
                    // cached yet. The expiration adds 259,200,000 ms (3 days), which fits in Int
                    // before it is added to the Long time.
                    if (cachedCredit != null && nonNullCredit.amount > cachedCredit) {
                        feedMessageStorage.addOrReplaceMessage(
                            msisdn,
                            FeedMessage(
                                id = "credit_topped_up",
                                type = MessageType.CreditIncreased,
                                data = CreditCardData(nonNullCredit),
                                priority = 100, // high priority
                                expirationTime = DateTime.currentTimeMillis + 3 * 24 * 60 * 60 * 1000, // will disappear in the next 3 days
                            ),
                        )
                    }
                }
            }
        }.applyCachePolicy(
            policyToApply = policy,
            storage = storage,
            key = StorageKey.usageKey(msisdn),
            serializer = UsageData.serializer()
        )

    fun getUsageHistory(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
    ): Flow<List<HistoryVo>> = flow {
        // Returns histories for possibly several numbers, so the matching entry is picked out
        // below.
        val usageHistory = mobileApiDataSource.suspendGetMobileUsageHistory(
            msisdn = msisdn,
        ).getOrThrow()


        // Emits the histories of the entry whose mobile equals msisdn exactly. A missing list or
        // no match emits an empty list, so a successful fetch always emits one value.
        usageHistory.mobileusagehistories
            ?.find { it.mobile == msisdn }?.histories
            ?.let { emit(it) }
            ?: emit(emptyList())

    }.applyCachePolicy(
        policyToApply = policy,
        storage = storage,
        key = StorageKey.usageHistoryKey(msisdn),
        serializer = ListSerializer(HistoryVo.serializer())
    )

    fun getUsageLimits(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
    ): Flow<ProductUsageLimitVo> = flow {
        // The raw msisdn is sent here, while updateUsageLimits converts it with to04 first.
        val usageLimits = productApiDataSource.suspendGetProductUsageLimit(
            identifierType = "mobile",
            productIdentifier = msisdn
        ).getOrThrow()

        emit(usageLimits)
    }.applyCachePolicy(
        policyToApply = policy,
        storage = storage,
        key = StorageKey.usageLimitsKey(msisdn),
        serializer = ProductUsageLimitVo.serializer()
    )

    suspend fun updateUsageLimits(
        msisdn: String,
        limits: ProductUsageLimitVo,
        type: UsageLimitType
    ) {
        // Any failure is rethrown to the caller. No cached limits under usageLimitsKey are changed
        // here.
        productApiDataSource.suspendUpdateProductUsageLimit(
            identifierType = "mobile",
            productIdentifier = msisdn.to04(),
            productUsageLimitVo = limits,
            type = type.type
        ).getOrThrow()
    }

    fun getAvailableUsageLimits(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
    ): Flow<UsageLimitsVo> = flow {
        val mobile = mobileApiDataSource.suspendGetGetMobileUsage(msisdn = msisdn)
            .getOrThrow()

        val product = productConfigApiDataSource.suspendGetProduct(mobile.specurl)

        // A product without usageLimits emits nothing, and the flow completes empty.
        product.usageLimits?.let {
            emit(it)
        }
    }.applyCachePolicy(
        policyToApply = policy,
        storage = storage,
        key = StorageKey.availableUsageLimitsKey(msisdn),
        serializer = UsageLimitsVo.serializer()
    )

    // Data Jump
    suspend fun getDataJumpNextBillingCycle(): Long? {
        // The date is stored per active msisdn, so switching numbers reads a different key.
        // Returns null when nothing has been stored.
        val msisdn = app.getActiveMsisdnOrThrow()
        return storage.getOrNull(
            key = StorageKey.DataJumpNextBillingCycleDate(msisdn),
            serializer = Long.serializer(),
        )
    }

    suspend fun insertOrReplaceDataJumpNextBillingCycle(nextBillingDate: Long) {
        // Uses the same key as getDataJumpNextBillingCycle, so the two must agree on the active
        // msisdn.
        val msisdn = app.getActiveMsisdnOrThrow()
        storage.insertOrReplace(
            key = StorageKey.DataJumpNextBillingCycleDate(msisdn),
            value = nextBillingDate,
            serializer = Long.serializer()
        )
    }

    // Cleaning cache
    fun clearAllCachedUsageData(msisdn: String) {
        // Removes only key-value storage entries, including the last credit used for top-up
        // detection. Feed cards in feedMessageStorage are left in place.
        storage.delete(StorageKey.prepaidCreditKey(msisdn))
        storage.delete(StorageKey.usageLimitsKey(msisdn))
        storage.delete(StorageKey.availableUsageLimitsKey(msisdn))
        storage.delete(StorageKey.usageHistoryKey(msisdn))
        storage.delete(StorageKey.usageKey(msisdn))
        storage.delete(StorageKey.usageLimitsKey(msisdn))
        storage.delete(StorageKey.DataJumpNextBillingCycleDate(msisdn))
    }

    companion object {
        /**
         * 604,800,000 ms. The L suffix keeps the multiplication in Long.
         */
        private const val CREDIT_EXPIRATION_THRESHOLD = 7 * 24 * 60 * 60 * 1000L // 7 days
        /**
         * Compared against credit.amount with a strict less-than.
         */
        private const val LOW_CREDIT_THRESHOLD = 5.0

        /**
         * Each key combines a fixed name with the msisdn, so cached values for different numbers
         * never share a key.
         */
        private fun StorageKey.Companion.usageKey(msisdn: String) =
            withMsisdn("UsageService.Usage", msisdn)

        private fun StorageKey.Companion.usageHistoryKey(msisdn: String) =
            withMsisdn("UsageService.UsageHistory", msisdn)

        private fun StorageKey.Companion.usageLimitsKey(msisdn: String) =
            withMsisdn("ProductService.UsageLimits", msisdn)

        private fun StorageKey.Companion.availableUsageLimitsKey(msisdn: String) =
            withMsisdn("UsageService.AvailableUsageLimits", msisdn)

        private fun StorageKey.Companion.prepaidCreditKey(msisdn: String) =
            withMsisdn("UsageService.Prepaid.Credit", msisdn)

        /**
         * Unlike the other key helpers, this one is public, so code outside this class can reach
         * the data jump date key.
         */
        fun StorageKey.Companion.DataJumpNextBillingCycleDate(msisdn: String) =
            withMsisdn("Usage.DataJumpNextBillingCycleDate", msisdn)
    }
}
