/*
 * Builds the usage data for one subscriber number as a cached flow and, for prepaid products,
 * keeps the credit-related feed messages in step with it. The first getConsult takes the number
 * from the identity token and delegates to the second. The second fetches the customer's products,
 * that product's mobile usage and the product specs, then assembles them with createConsultData.
 * When the product is prepaid and the user holds the credit-update permission, the previously
 * stored credit is read before it is overwritten, and the message helpers compare old against new.
 * The whole flow is wrapped by applyCachePolicy under KEY_CONSULT.
 */
package co.selrania.base.mybase.consult


import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.date.DateTime
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.mybase.consult.model.builders.createConsultData
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.user.Permission
import co.selrania.base.ocapi.core.model.to32
import co.selrania.base.data.models.product.omapi.isPrepaid
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.data.models.message.CreditCardData
import co.selrania.base.data.models.message.CreditExpiresCardData
import co.selrania.base.repositories.feed.model.FeedMessage
import co.selrania.base.repositories.feed.model.MessageType
import co.selrania.base.repositories.user.model.UserInfo
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.serializer

@Suppress("TooManyFunctions")
public class ConsultService(
    private val container: ServiceContainer,
    private val storage: IKeyValueStorage,
    private val feedMessageStorage: FeedMessageStorage,
) {
    public fun getConsult(
        policy: FetchPolicy = FetchPolicy.default,
        userInfo: UserInfo?,
        language: Language,
    ): Flow<UsageData> {
        // A missing token or claim gives orEmpty's result instead of null, so the lookup in the
        // delegate only succeeds if some product carries that same msisdn.
        val msisdn = container.authenticator.identityToken?.identityClaim?.to32().orEmpty()

        return getConsult(
            policy = policy,
            userInfo = userInfo,
            msisdn = msisdn,
            language = language,
        )
    }

    /**
     * The flow is cold, so nothing is fetched until it is collected, and applyCachePolicy decides
     * with policy whether the stored copy under KEY_CONSULT is used.
     */
    public fun getConsult(
        policy: FetchPolicy = FetchPolicy.default,
        userInfo: UserInfo?,
        msisdn: String,
        language: Language,
    ): Flow<UsageData> = applyCachePolicy(
        flow {
            // first throws NoSuchElementException when no product has this msisdn and a non-null
            // identifier; that and any getOrThrow failure end the flow with an exception.
            val identifier = container
                .productInteractor
                .suspendGetCustomerProducts()
                .getOrThrow()
                .first { it.msisdn == msisdn && it.identifier != null }

            // Spec urls come from the product's options plus the product itself, with null entries
            // dropped.
            val specurls = (identifier.options.orEmpty().mapNotNull { it.specurl } + identifier.specurl)
                .filterNotNull()

            // The filter in first ensures identifier is non-null here, so the !! does not throw.
            val userUsage = container
                .mobileInteractor
                .suspendGetGetMobileUsage(identifier = identifier.identifier!!)
                .getOrThrow()

            // distinct keeps a url shared by product and usage options from being fetched twice;
            // each spec is fetched in turn and paired with its url.
            val suppliedProductSpecs = (specurls + userUsage.options.orEmpty().mapNotNull { it.specurl })
                .distinct()
                .map { it to container.suspendGetProduct(it) }

            val usageData = createConsultData(
                container = container,
                userUsage = userUsage,
                productOfMsisdn = identifier,
                suppliedProductSpecs = suppliedProductSpecs,
                language = language.value,
            )

            // Prepaid credit feed messages are derived from the usage data
            if (usageData.product?.isPrepaid == true &&
                userInfo?.hasPermissions(Permission.TOPUP_SEE_CREDIT_UPDATED) == true
            ) {
                // Read before `update credit balance` replaces it, so the helpers below see the
                // previous run's value; it is null when nothing was stored yet.
                val oldCredit: Double? =
                    storage.getOrNull(KEY_PREPAID_CREDIT, Double.serializer(), true)

                `update credit balance`(usageData.credit)
                `show expire credit date message`(usageData.expiryDate)
                `show low credit message`(oldCredit, usageData.credit)
                `show added credit message`(oldCredit, usageData.credit)
            }

            emit(usageData)
        },
        policy,
        storage,
        KEY_CONSULT,
        UsageData.serializer(),
    )

    @Suppress("MagicNumber")
    private fun `show low credit message`(oldCredit: Double?, currentCredit: Price?) {
        // Example with the threshold of 5.0: old 6.0 and new 4.0 replaces the warning; old 3.0 and
        // new 4.0 changes nothing, keeping any existing warning; old 4.0 and new 6.0 removes it.
        // With no old value, a credit below 5.0 adds the warning and one of at least 5.0 removes
        // it.
        currentCredit?.also { credit ->
            if (credit.amount < LOW_CREDIT_THRESHOLD && (oldCredit == null || credit.amount < oldCredit)) {
                feedMessageStorage.deleteMessages(MessageType.CreditAlmostEmpty)

                feedMessageStorage.addMessage(
                    FeedMessage(
                        id = "credit_low",
                        type = MessageType.CreditAlmostEmpty,
                        data = CreditCardData(credit = credit),
                        priority = 33,
                    ),
                )
            } else if (credit.amount >= LOW_CREDIT_THRESHOLD && (oldCredit == null || oldCredit < LOW_CREDIT_THRESHOLD)) {
                feedMessageStorage.deleteMessages(MessageType.CreditAlmostEmpty)
            }
        }
    }

    @Suppress("MagicNumber")
    private fun `show added credit message`(oldCredit: Double?, currentCredit: Price?) {
        currentCredit?.also { credit ->
            if (oldCredit != null && credit.amount > oldCredit) {
                feedMessageStorage.deleteMessages(MessageType.CreditIncreased)

                feedMessageStorage.addMessage(
                    FeedMessage(
                        id = "credit_topped_up",
                        type = MessageType.CreditIncreased,
                        data = CreditCardData(credit = credit),
                        priority = 100,
                        expirationTime = DateTime.currentTimeMillis + 3L * 24 * 3600 * 1000, // 3 days in milliseconds
                    ),
                )
            }
        }
    }

    /**
     * A null credit leaves the stored value untouched, so the next comparison still uses the last
     * known amount.
     */
    private fun `update credit balance`(currentCredit: Price?) {
        currentCredit?.also {
            storage.insertOrReplace(
                KEY_PREPAID_CREDIT,
                value = it.amount,
                serializer = Double.serializer(),
            )
        }
    }

    private fun `show expire credit date message`(expiryDate: Long?) {
        // Any expiry earlier than now plus seven days qualifies, including dates already past;
        // those still delete the old warning but fail the expirationDays check below, so no new
        // one is added.
        if (expiryDate != null && expiryDate < DateTime.currentTimeMillis + CREDIT_EXPIRATION_THRESHOLD) {
            // Remove old warnings
            feedMessageStorage.deleteMessages(MessageType.CreditWillExpire)

            val messageData = CreditExpiresCardData(
                expirationDate = expiryDate,
            )

            // Show if the remaining number of days is non-negative (skip when expired)
            if (messageData.expirationDays >= 0) {
                val message = FeedMessage(
                    id = "credit_will_expire",
                    type = MessageType.CreditWillExpire,
                    data = messageData,
                    priority = 33,
                )

                feedMessageStorage.addMessage(message)
            }
        } else {
            feedMessageStorage.deleteMessages(MessageType.CreditWillExpire)
        }
    }

    public companion object {
        private const val LOW_CREDIT_THRESHOLD = 5.0

        /**
         * 604,800,000 milliseconds.
         */
        private const val CREDIT_EXPIRATION_THRESHOLD = 7L * 24 * 3600 * 1000 // 7 days in milliseconds

        private val KEY_PREPAID_CREDIT = StorageKey("ConsultService.Prepaid.Credit")
        private val KEY_PREPAID_EXPIRATION = StorageKey("ConsultService.Prepaid.Expiration")

        /**
         * Cache key under which applyCachePolicy stores the serialized UsageData.
         */
        private val KEY_CONSULT = StorageKey("ConsultService.GetConsult")
    }
}
