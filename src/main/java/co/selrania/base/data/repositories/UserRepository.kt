package co.selrania.base.data.repositories

import co.selrania.base.repositories.IRepository
import co.selrania.base.MyBaseApp
import co.selrania.base.api.authentication.Session
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.last
import co.selrania.base.core.flow.toMyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.datasources.BillingApiDataSource
import co.selrania.base.data.datasources.CustomerApiDataSource
import co.selrania.base.data.datasources.MobileApiDataSource
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.data.datasources.ProductConfigApiDataSource
import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.base.data.models.customer.CustomerInfoVo
import co.selrania.base.data.models.customer.CustomerPidDetailsVo
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.PrivacySetting
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.to32
import co.selrania.base.domain.usecases.user.DarwinUserUseCase
import co.selrania.base.storage.DBReadWriteProperty
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import co.selrania.base.util.MyBaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@Suppress("MemberVisibilityCanBePrivate")
class UserRepository(
    private val app: MyBaseApp,
    private val session: Session = app.session,
    private val billingApiDataSource: BillingApiDataSource,
    private val customerApiDataSource: CustomerApiDataSource,
    private val productApiDataSource: ProductApiDataSource,
    private val productConfigApiDataSource: ProductConfigApiDataSource,
    private val mobileApiDataSource: MobileApiDataSource,
    private val scope: CoroutineScope = app.target.clientScope,
    private val storage: IKeyValueStorage = app.storage,
    private val darwinUseCase: DarwinUserUseCase = DarwinUserUseCase(
        billingApiDataSource,
        customerApiDataSource,
        productApiDataSource,
        productConfigApiDataSource,
        mobileApiDataSource,
        session,
        storage,
        app.repositories.featureFlags,
        app.useCases.user
    ),
) : IRepository {
    /** Storage property to store the user of the primary MSISDN, kept for 7 days (in milliseconds) */
    @get:JvmName("primaryUser")
    var primaryUser: UserInfo? by DBReadWriteProperty(storage, KEY_USERINFO_PRIMARY, UserInfo.serializer(), 7 * 24 * 60 * 60 * 1000L)
        internal set
    fun getPrimaryUser(): UserInfo? = primaryUser
    /** Fetches the user of the primary MSISDN but returns it even if it's expired */
    @get:JvmName("expiredPrimaryUser")
    var expiredPrimaryUser: UserInfo? by DBReadWriteProperty(storage, KEY_USERINFO_PRIMARY, UserInfo.serializer(), Long.MAX_VALUE)
        /**
         * This reads the same stored entry as primaryUser but with a Long.MAX_VALUE limit, so it
         * still returns a primary user older than 7 days. It has no setter of its own, so writes
         * go through primaryUser.
         */
        private set
    fun getExpiredPrimaryUser(): UserInfo? = expiredPrimaryUser
    /** Storage property to store the user of the active MSISDN, kept for 7 days (in milliseconds) */
    @get:JvmName("activeUser")
    var activeUser: UserInfo? by DBReadWriteProperty(storage, KEY_USERINFO_ACTIVE, UserInfo.serializer(), 7 * 24 * 60 * 60 * 1000L)
        internal set
    fun getActiveUser(): UserInfo? = activeUser

    /**
     * The stored primary user starts out as the active user.
     */
    init {
        // This runs on every construction, so the active user always starts as a copy of the
        // stored primary user. That copy is null when no primary user is stored or, per the doc
        // above, it is older than the 7-day limit (7 × 24 × 60 × 60 × 1000 = 604,800,000 ms).
        activeUser = primaryUser
    }

    /**
     * Fetches the customer details for the identity in the session's identity token.
     *
     * @return The customer details fetched for the identity token.
     */
    @Throws(Exception::class)
    suspend fun getUserDetailsFromPidToken(policy: FetchPolicy = FetchPolicy.default): CustomerPidDetailsVo =
        fetchCustomerPidDetails(policy).last()

    /**
     * The caller uses last(), so when the policy emits a stored value followed by a network value,
     * the network one wins.
     */
    private fun fetchCustomerPidDetails(policy: FetchPolicy = FetchPolicy.default): Flow<CustomerPidDetailsVo> {
        val request = flow<CustomerPidDetailsVo> {
            // A missing token sends a null pid to the data source. Any failed result throws inside
            // the flow.
            val token = session.getIdentityToken()
            val customerPidDetails = customerApiDataSource.getCustomerPidDetails(
                pid = token?.identity
            ).getOrThrow()
            emit(customerPidDetails)
        }
        return request.applyCachePolicy(policy, storage, KEY_CUSTOMER_PID_DETAILS, CustomerPidDetailsVo.serializer())
    }

    /**
     * Get the customer information. This is a suspending function that throws when the request fails.
     */
    suspend fun getCustomerInfo(): CustomerInfoVo = customerApiDataSource.suspendGetCustomerInformation().getOrThrow()

    /**
     * @param policy Define when and how this flow is fetched
     * @return The user of the active MSISDN
     */
    fun getActiveUserDetails(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<UserInfo> = flow {
        // The MSISDN is read when the flow is collected, not when this is called.
        val msisdn = app.getActiveMsisdnOrThrow()
        emitAll(getUserDetails(policy, msisdn))
    }.toMyBaseResultFlow(scope)

    /**
     * @param policy Define when and how this flow is fetched
     * @return The user of the primary MSISDN
     */
    fun getPrimaryUserDetails(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<UserInfo> = flow {
        val msisdn = app.getPrimaryMsisdnOrThrow()
        emitAll(getUserDetails(policy, msisdn))
    }.toMyBaseResultFlow(scope)

    /**
     * @param policy Define when and how this flow is fetched
     * @param msisdn The MSISDN of the user to fetch
     * @return The user of the given MSISDN, fetched according to the policy
     */
    internal fun getUserDetails(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String
    ): Flow<UserInfo> = flow {
        // Both MSISDNs are resolved before fetching, so this throws when either is missing, even
        // though an explicit msisdn is given.
        val primaryMsisdn = app.getPrimaryMsisdnOrThrow()
        val activeMsisdn = app.getActiveMsisdnOrThrow()
        darwinUseCase.getUserInfo(policy, msisdn).onEach {
            // Numbers are compared through to32() rather than as raw strings. Both checks run, so
            // when active and primary are the same number, both stored users are updated with each
            // emission.
            if (msisdn.to32() == primaryMsisdn.to32()) primaryUser = it
            if (msisdn.to32() == activeMsisdn.to32()) activeUser = it
        }.collect { emit(it) }
    }

    /**
     * @param policy Define when and how this flow is fetched
     * @return The user of the active MSISDN
     */
    @Deprecated("Use getActiveUserDetails instead", ReplaceWith("getActiveUserDetails()"))
    fun getUserDetails(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<UserInfo> =
        getActiveUserDetails(policy)


    fun updateContactInfo(model: ContactInfoVo): MyBaseFlow<UserInfo> = flow {
        // The permission is always checked against the stored primary user. If none is stored, the
        // `!!` throws, and the catch below turns that into a result.
        primaryUser!!.hasPermissionOrThrow(Permission.USER_UPDATE_CONTACTINFO)
        customerApiDataSource.suspendUpdateContact(contactInfoVo = model).getOrThrow()
        // A network-only fetch means the value returned reflects the update, and it refreshes the
        // stored primary user on the way.
        emit(getPrimaryUserDetails(FetchPolicy.NETWORK_ONLY).first())
    }.catch {
        emit(MyBaseResult.fromException(it))
    }.toMyBaseFlow(scope)

    /**
     * No permission check and no refetch, so primaryUser and activeUser keep their old values
     * after this update.
     */
    fun updateContactInfoNoChecks(model: ContactInfoVo): MyBaseFlow<Unit> = flow {
        customerApiDataSource.suspendUpdateContact(contactInfoVo = model).getOrThrow()
        emit(Unit)
    }.toMyBaseResultFlow(scope)

    fun getSimDetails(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<List<SimCard>> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        emitAll(getSimDetails(policy, msisdn))
    }.toMyBaseResultFlow(scope)

    fun getSimDetails(policy: FetchPolicy = FetchPolicy.default, msisdn: String): Flow<List<SimCard>> =
        darwinUseCase.getSimDetails(policy, msisdn)

    fun blockOrUnblockSim(block: Boolean): MyBaseFlow<Unit> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        darwinUseCase.blockOrUnblockSimCard(msisdn, block)
        emit(Unit)
    }.toMyBaseResultFlow(scope)

    fun getSimCards(
        policy: FetchPolicy = FetchPolicy.default,
        status: SimCard.Status? = null
    ): MyBaseFlow<List<SimCard>> = flow {
        val cards = darwinUseCase.getSimCards(policy)
        // A null status skips filtering. Otherwise every emitted list is filtered, so it may come
        // out empty.
        if (status == null) emitAll(cards)
        else emitAll(cards.map { it.filter { simCard -> simCard.status == status } })
    }.toMyBaseResultFlow(scope)

    fun getPrivacySetting(): MyBaseFlow<PrivacySetting> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        emit(darwinUseCase.getPrivacySetting(msisdn))
    }.toMyBaseResultFlow(scope)

    fun updatePrivacySetting(setting: PrivacySetting): MyBaseFlow<PrivacySetting> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        darwinUseCase.updatePrivacySetting(msisdn, setting).getOrThrow()
        // The setting that was sent is echoed back, and only after the update succeeds.
        emit(setting)
    }.toMyBaseResultFlow(scope)

    companion object {
        // These names are persisted storage keys. Renaming one makes previously stored values
        // unreachable.
        private val KEY_USERINFO_PRIMARY = StorageKey("UserRepository.User.Primary")
        private val KEY_USERINFO_ACTIVE = StorageKey("UserRepository.User.Active")
        private val KEY_CUSTOMER_PID_DETAILS = StorageKey("UserRepository.User.CustomerPidDetails")
    }
}
