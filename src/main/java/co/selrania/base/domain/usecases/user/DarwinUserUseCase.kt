/*
 * Builds the DARWIN user profile, SIM lists and privacy settings by combining the customer,
 * product, product config, billing and mobile data sources. getUserInfo starts three lookups at
 * once and joins them. It then adds the optional PID details and, for business customers only,
 * billing data and a required enterprise or VAT number, and merges all of it into one UserInfo.
 * Each Flow-returning method emits a single value and is wrapped by applyCachePolicy with the
 * caller's FetchPolicy, the shared storage and a method-specific key and serializer. The privacy
 * methods read the contact's privacy profiles and map them to PrivacySetting by case-insensitive
 * substring matches on the profile name.
 */
package co.selrania.base.domain.usecases.user

import co.selrania.base.api.authentication.Session
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.api.NetworkResult
import co.selrania.base.api.oidc.model.System
import co.selrania.base.data.datasources.BillingApiDataSource
import co.selrania.base.data.datasources.CustomerApiDataSource
import co.selrania.base.data.datasources.MobileApiDataSource
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.data.datasources.ProductConfigApiDataSource
import co.selrania.base.data.models.billing.default
import co.selrania.base.data.models.customer.CustomerStatus
import co.selrania.base.data.models.customer.CustomerType
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.PersonalInfo
import co.selrania.base.data.models.customer.PrivacySetting
import co.selrania.base.data.models.customer.PrivacyVo
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.models.customer.UnknownPrivacySettingException
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.mobile.SIMVo
import co.selrania.base.data.models.product.omapi.contractType
import co.selrania.base.data.models.to04
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.supervisorScope
import kotlinx.serialization.builtins.ListSerializer

class DarwinUserUseCase internal constructor(
    private val billingApiDataSource: BillingApiDataSource,
    internal val customerApiDataSource: CustomerApiDataSource,
    internal val productApiDataSource: ProductApiDataSource,
    internal val productConfigApiDataSource: ProductConfigApiDataSource,
    private val mobileApiDataSource: MobileApiDataSource,
    private val session: Session,
    private val storage: IKeyValueStorage,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val userUseCase: UserUseCaseContainer,
) {
    fun getUserInfo(
        policy: FetchPolicy,
        msisdn: String
    ): Flow<UserInfo> = flow {
        // The product lookup calls getOrThrow inside its async, so its failure is rethrown by the
        // await below. The two customer calls return result wrappers that are resolved later, each
        // with its own tolerance for failure.
        val triple = supervisorScope {
            val customerContactRequest = async { customerApiDataSource.suspendGetRetrieveCustomerContact(msisdn = msisdn) }
            val customerInfoRequest = async { customerApiDataSource.suspendGetCustomerInformation() }
            // The product config fetch needs the product's specurl, so it runs after the product
            // lookup within the same child coroutine.
            val productAndProductConfig = async {
                productApiDataSource.suspendRetrieveProductByProductIdentifier(productIdentifier = msisdn)
                    .getOrThrow()
                    .let { it to productConfigApiDataSource.suspendGetProduct(it.specurl!!) }
            }

            Triple(customerContactRequest.await(), customerInfoRequest.await(), productAndProductConfig.await())
        }

        // PID details are fetched only when the Pid remote flag is on. They are read only by the
        // personalInfo choice further down.
        val pidUserDetails = if (featureFlagsRepository.isEnabled(RemoteFeatureFlag.Pid)) {
            userUseCase.getPidUserDetailsUseCase.execute(policy)
        } else null

        val (customerContactResult, customerInfoResult, productPair) = triple
        val (productPrice, productConfig) = productPair
        val customerInfo = customerInfoResult.getOrThrow()
        // A failed contact lookup is tolerated and leaves contactInfo null, while a failed
        // customer-information lookup throws.
        val contactInfo = customerContactResult.getOrNull()?.contactdetails

        // A null category gives a null customerType, which takes the non-business branches below.
        val customerType = customerInfo.category?.let { CustomerType.from(it) }

        // For business customers, a failed billing request or a missing default account yields a
        // null billingAddress instead of an error.
        val billingAddress = if (customerType == CustomerType.Business) {
            billingApiDataSource.suspendGetAccounts(identifier = msisdn.to04())
                .getOrNull()
                ?.default
                ?.billingAddress?.toCustomerAddress()
        } else {
            null
        }

        val vatNumber = if (customerType == CustomerType.Business) {
            customerInfo.run {
                when {
                    // This throws IllegalStateException when both numbers are null or blank.
                    // Otherwise the enterprise number wins whenever it is non-null; for example, a
                    // null enterprise number and VAT "X" gives "X".
                    belgianEnterpriseNumber.isNullOrBlank() && belgianVATNumber.isNullOrBlank() ->
                        error("enterprise- or VAT number should not be null")
                    else -> belgianEnterpriseNumber ?: belgianVATNumber
                }
            }
        } else {
            null
        }

        // PID names and email are used only when the PID details carry a non-null, empty msisdn.
        // Otherwise each name comes from the contact's individual record, falling back to the
        // customer information, and the email comes from the contact alone.
        val personalInfo = if (pidUserDetails != null && pidUserDetails.msisdn != null && pidUserDetails.msisdn.isEmpty()) {
            PersonalInfo(
                pidUserDetails.firstname,
                pidUserDetails.lastname,
                pidUserDetails.email
            )
        } else {
            PersonalInfo(
                firstName = contactInfo?.individual?.firstname ?: customerInfo.firstName,
                lastName = contactInfo?.individual?.lastname ?: customerInfo.lastName,
                email = contactInfo?.contactinfo?.emails?.firstOrNull()?.value
            )
        }

        // A missing account number aborts the whole flow. customerType is mapped again from
        // category with the same result as above, and isMaster issues its own request for the
        // current user.
        val userInfo = UserInfo(
            accountNumber = customerInfo.accountNumber ?: error("accountNumber can't be null"),
            activationDate = productPrice.activationDate,
            emailAddress = personalInfo.email,
            phoneNumber = msisdn,
            contactPhoneNumber = contactInfo?.contactinfo?.phones?.firstOrNull()?.value,
            firstName = personalInfo.firstName,
            lastName = personalInfo.lastName,
            address = contactInfo?.addresses?.firstOrNull(),
            billingAddress = billingAddress,
            companyName = customerInfo.companyName,
            enterpriseNumber = vatNumber,
            legalForm = customerInfo.legalForm,
            system = System.DARWIN,
            contractType = productConfig.contractType,
            customerType = customerInfo.category?.let { CustomerType.from(it) },
            customerStatus = CustomerStatus.from(customerInfo.status),
            isMaster = isMaster(),
            apiLanguage = contactInfo?.language?.let { Language.from(it) },
            tariffPlanId = productConfig.productid
        )

        emit(userInfo)
    }.applyCachePolicy(policy, storage, StorageKey.userInfoKey(msisdn), UserInfo.serializer())

    /**
     * With the Pid flag on, the user is master if the PID role contains "Manager" or
     * "Contract_Holder", ignoring case; a null role gives false. Each elvis binds tighter than ||.
     * In the scope branch, padding with spaces means "openid sales" becomes " openid sales " and
     * matches, while "salesforce" does not.
     */
    private suspend fun isMaster(): Boolean = if (session.app.repositories.featureFlags.isEnabled(RemoteFeatureFlag.Pid)) {
        val userInfo = session.app.useCases.user.getPidUserDetailsUseCase.execute()

        userInfo.role?.contains("Manager", ignoreCase = true) ?: false ||
                userInfo.role?.contains("Contract_Holder", ignoreCase = true) ?: false
    } else {
        // Without PID, a "sales" scope in the token's space-separated list marks the user as master
        session.tokens?.scope?.let { " $it " }?.contains(" sales ", ignoreCase = true) ?: false
    }

    /**
     * Fetches the SIM cards of one msisdn and drops every entry for which SimCard.from returns
     * null. The result is cached under a key built from that msisdn.
     */
    fun getSimDetails(policy: FetchPolicy, msisdn: String): Flow<List<SimCard>> =
        flow {
            mobileApiDataSource.suspendGetSimCardDetails(xmsisdn = null, xsource = null, msisdn = msisdn, status = null)
                .getOrThrow()
                .mapNotNull { SimCard.from(it) }
                .let { emit(it) }
        }.applyCachePolicy(policy, storage, StorageKey.simDetailsKey(msisdn), ListSerializer(SimCard.serializer()))

    /**
     * All four arguments are null here, unlike getSimDetails, which passes the msisdn. For each
     * card with a specurl, the product config is fetched one at a time before mapping. The list is
     * cached under one fixed key.
     */
    fun getSimCards(policy: FetchPolicy): Flow<List<SimCard>> = flow {
        mobileApiDataSource.suspendGetSimCardDetails(null, null, null, null)
            .getOrThrow()
            .mapNotNull { SimCard.from(it, it.specurl?.let { productConfigApiDataSource.suspendGetProduct(it) }) }
            .let { emit(it) }
    }.applyCachePolicy(
        policy,
        storage,
        StorageKey.simCardsKey(),
        ListSerializer(SimCard.serializer()),
    )

    /**
     * block = true sends suspended = true and false lifts the suspension. A failed request throws
     * instead of returning.
     */
    suspend fun blockOrUnblockSimCard(msisdn: String, block: Boolean): HttpResponse =
        mobileApiDataSource.suspendBlockOrUnblockSIM(xmsisdn = null, xsource = null, msisdn = msisdn, simVo = SIMVo(suspended = block)).getOrThrow()

    /**
     * Only the first enabled profile is considered, and "general" is checked before "oriented";
     * for example, "General_Privacy" maps to GENERAL. A missing enabled profile or an unmatched
     * name throws UnknownPrivacySettingException.
     */
    suspend fun getPrivacySetting(msisdn: String): PrivacySetting =
        customerApiDataSource.suspendGetRetrieveCustomerContact(
            msisdn = msisdn,
        ).getOrThrow()
            .contactdetails
            ?.privacyProfile
            ?.firstOrNull { it.isEnabled == true }
            ?.run {
                when {
                    name?.contains(PRIVACY_GENERAL, ignoreCase = true) == true -> PrivacySetting.GENERAL
                    name?.contains(PRIVACY_ORIENTED, ignoreCase = true) == true -> PrivacySetting.ORIENTED
                    else -> throw UnknownPrivacySettingException
                }
            } ?: throw UnknownPrivacySettingException

    suspend fun updatePrivacySetting(
        msisdn: String,
        setting: PrivacySetting
    ): NetworkResult<HttpResponse> {
        val contactInfo = customerApiDataSource.suspendGetRetrieveCustomerContact(msisdn = msisdn)
            .getOrThrow()
            .contactdetails

        // Unlike getPrivacySetting, this picks the first profile whose name matches the requested
        // setting whether or not it is enabled. Any other setting value matches nothing and ends
        // in the error below.
        val profile = contactInfo?.privacyProfile?.firstOrNull { privacyProfile ->
            when (setting) {
                PrivacySetting.GENERAL -> privacyProfile.name?.contains(PRIVACY_GENERAL, ignoreCase = true) == true
                PrivacySetting.ORIENTED -> privacyProfile.name?.contains(PRIVACY_ORIENTED, ignoreCase = true) == true
                else -> false
            }
        } ?: error("Required value was null.")

        // The contact lookup above throws on failure, but the update result is handed back
        // unwrapped, so callers must check the NetworkResult themselves.
        return customerApiDataSource.suspendUpdatePrivacySetting(
            privacyVo = PrivacyVo(
                name = profile.name,
                privacySettingId = profile.privacySettingId?.toLong() ?: error("Required value was null.")
            )
        )
    }

    /**
     * The two constants are matched as case-insensitive substrings of profile names. The user info
     * and SIM details keys are built with the msisdn, while the SIM cards key is fixed.
     */
    private companion object {
        const val PRIVACY_GENERAL = "general"
        const val PRIVACY_ORIENTED = "oriented"

        fun StorageKey.Companion.userInfoKey(msisdn: String) = withMsisdn("UserRepository.User", msisdn)

        fun StorageKey.Companion.simDetailsKey(msisdn: String) = withMsisdn("UserRepository.SimDetails", msisdn)

        fun StorageKey.Companion.simCardsKey() = StorageKey("UserRepository.SimCards")
    }
}
