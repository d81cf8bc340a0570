/*
 * Loads a subscriber's user profile, SIM cards and privacy setting through the session-bound
 * MyBase 1x client, and converts the raw value objects into app models. Each read method builds a
 * cold flow that makes the network calls and maps the results, then passes it through
 * applyCachePolicy with a storage key derived from the msisdn or SIM status, so cached data stays
 * separate per number or status. Blocking SIMs and reading or updating privacy go straight to the
 * API without the cache. Updating privacy first re-reads the contact to find the profile id it
 * must send back.
 */
package co.selrania.base.repositories.user.usecase


import co.selrania.base.api.MyBaseApi
import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.api.oidc.model.System
import co.selrania.base.mybase.mobileonboarding.model.CustomerStatus
import co.selrania.base.mybase.user.Language
import co.selrania.base.data.models.mobile.SIMVo
import co.selrania.base.repositories.user.usecase.getContractType
import co.selrania.base.repositories.user.model.CustomerType
import co.selrania.base.repositories.user.model.PrivacySetting
import co.selrania.base.repositories.user.model.SimCard
import co.selrania.base.repositories.user.model.UnknownPrivacySettingException
import co.selrania.base.repositories.user.model.UserInfo
import co.selrania.base.session.Session
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import co.selrania.base.data.models.customer.PrivacyVo
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.supervisorScope
import kotlinx.serialization.builtins.ListSerializer

class DarwinUserUseCase(
    private val api: MyBaseApi,
    private val session: Session,
    private val storage: IKeyValueStorage,
) {
    fun getUserInfo(policy: FetchPolicy, msisdn: String): Flow<UserInfo> =
        flow {
            // Shadows the constructor's api with the client bound to the current session, so every
            // request below goes through it.
            val api = api.myBase1x.get(session)

            // The three requests run in parallel and are awaited in order
            val (contactResult, accountResult, productResult) = supervisorScope {
                val contactRequest = async {
                    api.customerInteractor.suspendGetRetrieveCustomerContact(msisdn = msisdn)
                }

                val accountRequest = async {
                    api.customerInteractor.suspendGetCustomerInformation()
                }

                val productRequest = async {
                    val productVo = api.productInteractor.suspendRetrieveProductByProductIdentifier(msisdn = msisdn).getOrThrow()

                    // The product spec URL is asserted non-null, so a product without one fails
                    // the whole user-info load.
                    val product = api.suspendGetProduct(productVo.specurl!!)

                    productVo to product
                }

                Triple(contactRequest.await(), accountRequest.await(), productRequest.await())
            }
            val (productVo, product) = productResult

            // A failed account lookup throws. A failed contact lookup only leaves the
            // contact-derived fields null.
            val account = accountResult.getOrThrow()
            val contactDetails = contactResult.getOrNull()?.contactdetails

            // Names come from the contact's individual record and fall back to the account.
            // isSalesMode splits the token scope on spaces and matches "sales" case-insensitively,
            // so "openid Sales" gives true, and missing tokens or scope give false.
            emit(
                UserInfo(
                    account = account.accountNumber
                        ?: throw IllegalStateException("accountNumber can't be null"),
                    activationDate = productVo.activationDate,
                    email = contactDetails?.contactinfo?.emails?.firstOrNull()?.value,
                    number = msisdn,
                    phone = contactDetails?.contactinfo?.phones?.firstOrNull()?.value,
                    firstName = contactDetails?.individual?.firstname ?: account.firstName,
                    lastName = contactDetails?.individual?.lastname ?: account.lastName,
                    address = contactDetails?.addresses?.firstOrNull(),
                    system = System.DARWIN,
                    contractType = product.getContractType(),
                    type = account.category?.let { CustomerType.from(it) },
                    status = CustomerStatus.from(account.status),
                    isSalesMode = session.tokens?.scope?.split(" ")?.any { it.equals("sales", ignoreCase = true) }
                        ?: false,
                    contactLanguage = contactDetails?.language?.let { Language.from(it) },
                    productId = product.productid,
                )
            )
        }.applyCachePolicy(
            policy,
            storage,
            StorageKey.UserInfo(msisdn),
            UserInfo.serializer()
        )

    /**
     * Entries that SimCard.from cannot map return null and are dropped.
     */
    fun getSimDetails(policy: FetchPolicy, msisdn: String): Flow<List<SimCard>> =
        flow {
            emit(
                api.myBase1x.get(session).mobileInteractor.suspendGetSimCardDetails(msisdn = msisdn)
                    .getOrThrow()
                    .mapNotNull { SimCard.from(it) },
            )
        }.applyCachePolicy(
            policy,
            storage,
            StorageKey.SimDetails(msisdn),
            ListSerializer(SimCard.serializer())
        )

    /**
     * The server is queried by status, and the mapped cards are filtered again locally so only
     * exact status matches remain. The cache key is per status, not per msisdn.
     */
    fun getFilteredSimCardsByStatus(policy: FetchPolicy, status: SimCard.Status): Flow<List<SimCard>> =
        flow {
            emit(
                api.myBase1x.get(session).mobileInteractor
                    .suspendGetSimCardDetails(status = status.toString())
                    .getOrThrow()
                    .mapNotNull { SimCard.from(it) }
                    .filter { it.status == status }
            )
        }.applyCachePolicy(
            policy,
            storage,
            StorageKey.FilteredSimCards(status),
            ListSerializer(SimCard.serializer())
        )

    /**
     * A failed request is turned into an exception by getOrThrow, and the raw response is returned
     * on success.
     */
    suspend fun blockOrUnblockSimCard(msisdn: String, block: Boolean): HttpResponse =
        api.myBase1x.get(session)
            .mobileInteractor
            .suspendBlockOrUnblockSIM(
                msisdn = msisdn,
                simVo = SIMVo(block)
            ).getOrThrow()

    /**
     * Takes the first enabled privacy profile and classifies it by a case-insensitive substring of
     * its name. Missing contact details, no enabled profile, no name or an unmatched name all
     * throw UnknownPrivacySettingException.
     */
    suspend fun getPrivacySetting(msisdn: String): PrivacySetting = api.myBase1x.get(session)
        .customerInteractor
        .suspendGetRetrieveCustomerContact(msisdn = msisdn)
        .getOrThrow()
        .contactdetails
        ?.privacyProfile
        ?.find { it.isEnabled == true }
        ?.name
        ?.let {
            when {
                // General is checked first, so a name containing both words counts as GENERAL.
                it.contains(PRIVACY_GENERAL, ignoreCase = true) -> PrivacySetting.GENERAL
                it.contains(PRIVACY_ORIENTED, ignoreCase = true) -> PrivacySetting.ORIENTED
                else -> throw UnknownPrivacySettingException
            }
        } ?: throw UnknownPrivacySettingException

    /**
     * A failed contact read throws here, but the update's own outcome is returned as a
     * NetworkResult for the caller to inspect.
     */
    suspend fun updatePrivacySetting(
        msisdn: String,
        setting: PrivacySetting
    ): NetworkResult<HttpResponse> {
        val contactDetails = api.myBase1x.get(session)
            .customerInteractor
            .suspendGetRetrieveCustomerContact(msisdn = msisdn)
            .getOrThrow()
            .contactdetails

        // Picks the first profile whose name matches the requested setting, whether or not it is
        // enabled. No match throws IllegalStateException.
        val privacy = checkNotNull(
            contactDetails
                ?.privacyProfile
                ?.find { privacyvo ->
                    when (setting) {
                        PrivacySetting.GENERAL -> privacyvo.name?.contains("general", true) == true
                        PrivacySetting.ORIENTED -> privacyvo.name?.contains("oriented", true) == true
                        else -> false
                    }
                }
        )

        // The profile must carry a privacySettingId, or checkNotNull throws. It is sent as a Long.
        val privacyVo = PrivacyVo(
            name = privacy.name,
            privacySettingId = checkNotNull(privacy.privacySettingId).toLong()
        )

        return api.myBase1x.get(session).customerInteractor.suspendUpdatePrivacySetting(privacyvo = privacyVo)
    }

    /**
     * The user and SIM keys include the msisdn, so each number gets its own cached entries.
     */
    private companion object {
        private const val PRIVACY_GENERAL = "general"
        private const val PRIVACY_ORIENTED = "oriented"

        private fun StorageKey.Companion.UserInfo(msisdn: String): StorageKey =
            withMsisdn("UserRepository.User", msisdn)

        private fun StorageKey.Companion.SimDetails(msisdn: String): StorageKey =
            withMsisdn("UserRepository.SimDetails", msisdn)

        private fun StorageKey.Companion.FilteredSimCards(status: SimCard.Status): StorageKey =
            withSuffix("UserRepository.FilteredSimCards", status.toString())
    }
}
