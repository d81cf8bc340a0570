/*
 * Fetches a mobile line's usage, usage history and usage limits through the service container, and
 * wraps each flow in applyCachePolicy under a per-number storage key. Usage data is built from the
 * mobile usage response together with the product found by its spec URL. For prepaid products,
 * each emitted value also updates the stored last-known credit and adds or removes the
 * credit-expiry, low-credit and top-up feed messages. Limit updates go straight to the product
 * interactor, and clearAllCachedUsageData deletes each key this service writes.
 */
package co.selrania.base.mybase.consult


import co.selrania.base.data.datasources.suspendGetMobileUsageHistory
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.dataproviders.usage.UsageLimitType
import co.selrania.base.date.DateTime
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.mybase.consult.model.builders.createUsageData
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.data.models.mobile.HistoryVo
import co.selrania.base.data.models.product.ProductUsageLimitVo
import co.selrania.base.data.models.product.omapi.UsageLimitsVo
import co.selrania.base.data.models.product.omapi.isPrepaid
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.data.models.message.CreditCardData
import co.selrania.base.data.models.message.CreditExpiresCardData
import co.selrania.base.repositories.feed.model.FeedMessage
import co.selrania.base.repositories.feed.model.LocalMessageIds
import co.selrania.base.repositories.feed.model.MessageType
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Holds no state of its own: cached responses and the last-known prepaid credit live in storage,
 * and feed cards live in feedMessageStorage under the number.
 */
public class UsageService(
    private val container: ServiceContainer,
    private val storage: IKeyValueStorage,
    private val feedMessageStorage: FeedMessageStorage
) {
    /**
     * A failed usage or product fetch throws inside the flow body, so no value is emitted and the
     * onEach side effects below do not run for that attempt.
     */
    public fun getUsage(policy: FetchPolicy = FetchPolicy.default, msisdn: String): Flow<UsageData> =
        flow {
            val vo = container.mobileInteractor.suspendGetGetMobileUsage(
                msisdn = msisdn
            ).getOrThrow()
                .let {
                    // The product call comes second because it needs the specurl from the usage
                    // response.
                    val product = container.suspendGetProduct(
                        specUrl = it.specurl
                    )
                    createUsageData(container, it, product)
                }
            emit(vo)
        }.onEach { data ->
            // Keeps the prepaid credit feed messages in line with the latest usage data
            if (data.product?.isPrepaid() == true) {
                // The previous credit has to be read before the new amount overwrites it just
                // below, or the top-up check would compare the new amount with itself.
                val prepaidCredit =
                    storage.getOrNull(StorageKey.PrepaidCredit(msisdn), Double.serializer(), true)
                // A null credit amount leaves the stored value untouched, so a later reading is
                // still compared with the last known amount.
                data.credit?.amount?.also {
                    storage.insertOrReplace(StorageKey.PrepaidCredit(msisdn), it, Double.serializer())
                }
                // Only an expiry closer than the threshold raises a card: expiring in 3 days
                // passes, while expiring in 10 days falls to the else branch and clears any
                // existing card.
                if (data.expiryDate != null && data.expiryDate!! < DateTime.currentTimeMillis + CREDIT_EXPIRATION_THRESHOLD) {
                    val creditExpiresCardData = CreditExpiresCardData(data.expiryDate!!)
                    if (creditExpiresCardData.expirationDays >= 0) {
                        // The validity timestamp is the expiration time itself, so the card is not
                        // meant to outlive the credit it warns about.
                        feedMessageStorage.addOrReplaceMessage(
                            terminal = msisdn, FeedMessage(
                                id = LocalMessageIds.getCreditWillExpireId(creditExpiresCardData.expirationDateMs),
                                type = MessageType.CreditWillExpire,
                                data = creditExpiresCardData,
                                priority = 33,
                                messageValidityTimestamp = creditExpiresCardData.expirationDateMs
                            )
                        )
                    } else {
                        // The credit data still hasn't been updated but it has expired
                        feedMessageStorage.deleteMessages(msisdn, MessageType.CreditWillExpire)
                    }
                } else {
                    // Covers both a missing expiry date and one beyond the threshold.
                    feedMessageStorage.deleteMessages(msisdn, MessageType.CreditWillExpire)
                }

                // Without an amount, the existing low-credit and top-up cards are left as they
                // are.
                if (data.credit?.amount != null) {
                    // The comparison is strict: 4.99 adds the low-credit card, while 5.0 removes
                    // it.
                    if (data.credit!!.amount < LOW_CREDIT_THRESHOLD) {
                        feedMessageStorage.addOrReplaceMessage(
                            terminal = msisdn,
                            FeedMessage(
                                id = "credit_low",
                                type = MessageType.CreditAlmostEmpty,
                                data = CreditCardData(
                                    data.credit!!
                                ),
                                priority = 33
                            )
                        )
                        // The top-up card removed here can be added again just below if the amount
                        // still rose since the last reading, e.g. 2.0 to 3.0.
                        feedMessageStorage.deleteMessages(msisdn, MessageType.CreditIncreased)
                    } else {
                        feedMessageStorage.deleteMessages(msisdn, MessageType.CreditAlmostEmpty)
                    }

                    // A top-up needs a stored previous amount, so the first reading for a number
                    // never counts. With a stored 10.0, a new 15.0 adds the card but a new 10.0
                    // does not, and an existing top-up card is not removed here.
                    if (prepaidCredit != null && data.credit!!.amount > prepaidCredit) {
                        feedMessageStorage.addOrReplaceMessage(
                            terminal = msisdn,
                            FeedMessage(
                                id = "credit_topped_up",
                                type = MessageType.CreditIncreased,
                                data = CreditCardData(
                                    data.credit!!
                                ),
                                priority = 100,
                                // valid for 3 days
                                messageValidityTimestamp = DateTime.currentTimeMillis + 259200000L
                            )
                        )
                    }
                }
            }
        }.applyCachePolicy(
            policy = policy,
            storage = storage,
            key = StorageKey.Usage(msisdn),
            serializer = UsageData.serializer(),
        )

    public fun getUsageHistory(policy: FetchPolicy = FetchPolicy.default, msisdn: String): Flow<List<HistoryVo>> =
        flow {
            val vo = container.mobileInteractor.suspendGetMobileUsageHistory(
                targetid = msisdn
            ).getOrThrow()
            with(vo) {
                // Picks the first entry whose mobile equals msisdn exactly. A null list or no
                // match emits an empty list instead of failing.
                val clientMobile = mobileusagehistories?.firstOrNull { it.mobile == msisdn }?.histories
                clientMobile.orEmpty()
            }.let {
                emit(it)
            }
        }.applyCachePolicy(
            policy = policy,
            storage = storage,
            key = StorageKey.UsageHistory(msisdn),
            serializer = ListSerializer(HistoryVo.serializer()),
        )

    public fun getUsageLimits(policy: FetchPolicy = FetchPolicy.default, msisdn: String): Flow<ProductUsageLimitVo> =
        flow {
            // Passes msisdn unchanged as the target id, while updateUsageLimits converts it with
            // to04 first.
            val vo = container.productInteractor.suspendGetProductUsageLimit(
                targetType = "mobile",
                targetId = msisdn
            ).getOrThrow()
            emit(vo)
        }.applyCachePolicy(
            policy = policy,
            storage = storage,
            key = StorageKey.UsageLimits(msisdn),
            serializer = ProductUsageLimitVo.serializer(),
        )

    /**
     * Suspends until the update completes and throws if it failed. It does not touch the cached
     * UsageLimits entry, so a cached value stays as it was until the limits are fetched again.
     */
    public suspend fun updateUsageLimits(msisdn: String, limits: ProductUsageLimitVo, type: UsageLimitType) {
        container.productInteractor.suspendUpdateProductUsageLimit(
            targetType = "mobile",
            targetId = msisdn.to04(),
            productUsageLimitVo = limits,
            type.type
        ).getOrThrow()
    }


    public fun getAvailableUsageLimits(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String
    ): Flow<UsageLimitsVo> = flow {
        // Repeats the usage and product calls that getUsage makes instead of reading its cached
        // UsageData.
        val usage = container.mobileInteractor.suspendGetGetMobileUsage(
            msisdn = msisdn
        ).getOrThrow()
        val product = container.suspendGetProduct(specUrl = usage.specurl)
        // When the product has no usageLimits, nothing is emitted and the flow completes without a
        // value.
        product.usageLimits?.also { emit(it) }
    }.applyCachePolicy(
        policy = policy,
        storage = storage,
        key = StorageKey.AvailableUsageLimits(msisdn),
        serializer = UsageLimitsVo.serializer(),
    )

    /**
     * Deleting PrepaidCredit as well means the next prepaid reading has no previous amount, so it
     * cannot raise a top-up card.
     */
    public fun clearAllCachedUsageData(msisdn: String) {
        storage.delete(StorageKey.PrepaidCredit(msisdn))
        storage.delete(StorageKey.UsageLimits(msisdn))
        storage.delete(StorageKey.AvailableUsageLimits(msisdn))
        storage.delete(StorageKey.UsageHistory(msisdn))
        storage.delete(StorageKey.Usage(msisdn))
        storage.delete((StorageKey.UsageLimits(msisdn)))
    }

    /**
     * These key factories are visible only inside this class. Each one combines a fixed suffix
     * with the msisdn through withMsisdn, so cached entries are kept separately for each number.
     */
    private companion object {
        fun StorageKey.Companion.Usage(msisdn: String) =
            withMsisdn(suffix = "UsageService.Usage", msisdn = msisdn)

        fun StorageKey.Companion.UsageHistory(msisdn: String) =
            withMsisdn(suffix = "UsageService.UsageHistory", msisdn = msisdn)

        /**
         * Unlike the other keys here, this suffix starts with ProductService, so any other code
         * that uses the same suffix with withMsisdn refers to this same entry.
         */
        fun StorageKey.Companion.UsageLimits(msisdn: String) =
            withMsisdn(suffix = "ProductService.UsageLimits", msisdn = msisdn)

        fun StorageKey.Companion.AvailableUsageLimits(msisdn: String) =
            withMsisdn(suffix = "UsageService.AvailableUsageLimits", msisdn = msisdn)

        fun StorageKey.Companion.PrepaidCredit(msisdn: String) =
            withMsisdn(suffix = "UsageService.Prepaid.Credit", msisdn = msisdn)

        // 7 days
        const val CREDIT_EXPIRATION_THRESHOLD = 604800000L

        /**
         * Compared against credit.amount in the same units, using strictly less than.
         */
        const val LOW_CREDIT_THRESHOLD = 5.0
    }
}
