/*
 * Exposes user, SIM and privacy operations as MyBaseFlow results tied to the client coroutine
 * scope, passing the network work to DarwinUserUseCase or the customer interactor. Fetched user
 * info is cached in key-value storage in two slots, primary and active, each read with a one-week
 * lifetime, while a second view of the primary slot ignores expiry. getUserDetails is the shared
 * fetch path: it resolves the primary and active msisdns, collects the use case's user info and
 * writes whichever cache slot matches. updateContactInfo needs a cached primary user before it is
 * called.
 */
package co.selrania.base.repositories.user

import co.selrania.base.MyBaseApp
import co.selrania.base.api.MyBaseApi
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.util.MyBaseResult
import co.selrania.base.core.flow.toMyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.mybase.user.Permission
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.base.repositories.IRepository
import co.selrania.base.repositories.user.model.PrivacySetting
import co.selrania.base.repositories.user.model.SimCard
import co.selrania.base.repositories.user.model.UserInfo
import co.selrania.base.repositories.user.usecase.DarwinUserUseCase
import co.selrania.base.session.Session
import co.selrania.base.storage.DBReadWriteProperty
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class UserRepository(
    private val app: MyBaseApp,
    private val api: MyBaseApi = app.api,
    private val session: Session = app.session,
    private val scope: CoroutineScope = app.target.clientScope,
    private val storage: IKeyValueStorage = app.storage,
    private val darwinUseCase: DarwinUserUseCase = DarwinUserUseCase(api, session, storage)
) : IRepository {
    companion object {
        private val KEY_USERINFO_PRIMARY = StorageKey("UserRepository.User.Primary")
        private val KEY_USERINFO_ACTIVE = StorageKey("UserRepository.User.Active")
    }

    // Cached for one week
    var primaryUser: UserInfo? by DBReadWriteProperty(
        storage,
        KEY_USERINFO_PRIMARY,
        UserInfo.serializer(),
        7L * 24 * 60 * 60 * 1000
    )
        internal set

    // Same storage key as the primary user, but never expires
    var expiredPrimaryUser: UserInfo? by DBReadWriteProperty(
        storage,
        KEY_USERINFO_PRIMARY,
        UserInfo.serializer(),
        Long.MAX_VALUE
    )
        private set

    // Cached for one week
    var activeUser: UserInfo? by DBReadWriteProperty(
        storage,
        KEY_USERINFO_ACTIVE,
        UserInfo.serializer(),
        7L * 24 * 60 * 60 * 1000
    )
        internal set

    init {
        // At construction the active slot takes the primary user as read then, so it only differs
        // once a fetch for a different active msisdn overwrites it in getUserDetails.
        activeUser = primaryUser
    }

    /**
     * Fetches user details associated with the active msisdn.
     */
    fun getActiveUserDetails(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<UserInfo> =
        flow {
            // The active msisdn is resolved when the flow is collected, not when this method is
            // called, so a missing msisdn throws inside the flow.
            emitAll(getUserDetails(policy, app.getActiveMsisdnOrThrow()))
        }.toMyBaseResultFlow(scope)

    /**
     * Fetches user details associated with the primary msisdn.
     */
    fun getPrimaryUserDetails(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<UserInfo> =
        flow {
            emitAll(
                getUserDetails(
                    policy,
                    app.getPrimaryMsisdnOrThrow()
                )
            )
        }.toMyBaseResultFlow(scope)

    /**
     * Returns a plain Flow; the public callers add the scope binding with toMyBaseResultFlow.
     */
    internal fun getUserDetails(policy: FetchPolicy = FetchPolicy.default, msisdn: String) = flow {
        // Both msisdns are required even though the target msisdn is passed in, so this flow
        // throws if either is unavailable.
        val primaryMsisdn = app.getPrimaryMsisdnOrThrow()
        val activeMsisdn = app.getActiveMsisdnOrThrow()

        darwinUseCase.getUserInfo(policy, msisdn)
            .onEach { userInfo ->
                if (msisdn.to04() == primaryMsisdn) primaryUser = userInfo
                if (msisdn.to04() == activeMsisdn) activeUser = userInfo
            }
            .collect { emit(it) }
    }

    @Deprecated(
        "Use getActiveUserDetails instead",
        replaceWith = ReplaceWith("getActiveUserDetails()")
    )
    /**
     * Kept for existing callers and delegates unchanged to getActiveUserDetails.
     */
    fun getUserDetails(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<UserInfo> = getActiveUserDetails(policy)

    /**
     * Updates the contact information of the user after checking the primary user's permission.
     */
    fun updateContactInfo(model: ContactInfoVo): MyBaseFlow<UserInfo> =
        flow {
            // The !! throws when no unexpired primary user is cached, and the catch below turns
            // that into a failure result, as it does when the permission is missing.
            primaryUser!!.hasPermissionOrThrow(Permission.USER_UPDATE_CONTACTINFO)

            val customerInteractor = api.myBase1x.get(session).customerInteractor
            customerInteractor.suspendUpdateContact(
                model = model
            ).getOrThrow()

            // Refetches with NETWORK_ONLY so the primary cache slot and the emitted value reflect
            // the update; first() takes only the first emission.
            getPrimaryUserDetails(FetchPolicy.NETWORK_ONLY).first()
                .also { emit(it) }
        }.catch {
            // Any failure from the permission check, the update call or the refetch becomes one
            // failure result instead of ending the flow with an exception.
            emit(MyBaseResult.fromException(it))
        }.toMyBaseFlow(scope)

    /**
     * Updates the contact information of the user without checking permissions.
     */
    fun updateContactInfoNoChecks(model: ContactInfoVo): MyBaseFlow<Unit> = flow {
        // Unlike updateContactInfo, this neither checks permissions nor refreshes the cached
        // primary user.
        val customerInteractor = api.myBase1x.get(session).customerInteractor
        customerInteractor.suspendUpdateContact(
            model = model
        ).getOrThrow()

        emit(Unit)
    }.toMyBaseResultFlow(scope)

    fun getSimDetails(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<List<SimCard>> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        // The SIM list is fetched for the active msisdn, not the primary one.
        emitAll(darwinUseCase.getSimDetails(policy, msisdn))
    }.toMyBaseResultFlow(scope)

    /**
     * Blocks or unblocks the SIM card of the active msisdn.
     *
     * @param block If true to block sim card else unblock.
     */
    fun blockOrUnblockSim(block: Boolean): MyBaseFlow<Unit> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        darwinUseCase.blockOrUnblockSimCard(msisdn, block)
        emit(Unit)
    }.toMyBaseResultFlow(scope)

    fun getFilteredSimCards(
        policy: FetchPolicy = FetchPolicy.default,
        status: SimCard.Status
    ): MyBaseFlow<List<SimCard>> = flow {
        // No msisdn is passed here; the status filter is handled by the use case.
        emitAll(darwinUseCase.getFilteredSimCardsByStatus(policy, status))
    }.toMyBaseResultFlow(scope)

    fun getPrivacySetting(): MyBaseFlow<PrivacySetting> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        val privacySetting = darwinUseCase.getPrivacySetting(msisdn)
        emit(privacySetting)
    }.toMyBaseResultFlow(scope)

    fun updatePrivacySetting(setting: PrivacySetting): MyBaseFlow<PrivacySetting> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        // getOrThrow stops the flow before emitting on failure; the emitted value is the requested
        // setting, not one read back from the server.
        darwinUseCase.updatePrivacySetting(msisdn, setting).getOrThrow()
        emit(setting)
    }.toMyBaseResultFlow(scope)
}
