/*
 * Central object that owns the app's shared state and wires its services together. Properties are
 * built in declaration order: database-backed key-value storage, logger, API client, token storage
 * and manager, then the repository, data provider and use case containers, each given this
 * instance. It keeps the active msisdn in memory and falls back to the primary msisdn from the
 * user use case when none is set. It also keeps the chosen language in memory and in storage.
 * Per-msisdn keys such as the out-of-bundle checkup timestamp are built from that active msisdn.
 */
package co.selrania.base

import co.selrania.base.api.MyBaseApi
import co.selrania.base.api.authentication.Session
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.api.oidc.environments.MyBaseOidcEnvs
import co.selrania.base.api.oidc.environments.MyBasePidTestingOidcEnvs
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.to04
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.data.repositories.RepositoryContainer
import co.selrania.base.domain.dataproviders.DataProviderContainer
import co.selrania.base.domain.usecases.UseCaseContainer
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.platform.Target
import co.selrania.base.sqldelight.MyDatabase
import co.selrania.base.storage.AppStorage
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.tokens.DefaultTokenStorage
import co.selrania.base.storage.tokens.KVaultTokenStorage
import co.selrania.base.storage.tokens.KissmeTokenStorage
import co.selrania.base.storage.tokens.TokenManager
import co.selrania.base.storage.tokens.TokenStorage
import co.selrania.base.util.DateTime
import co.selrania.base.util.MyBaseLogger

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.serializer

class MyBaseApp(
    isDebuggable: Boolean,
    val target: Target,
    val remoteConfigDataSource: RemoteConfigDataSource,
    platformFeatureFlagsRepository: FeatureFlagsRepository
) {
    // The stored value is always the current time, whatever value is assigned
    var hasSeenOutOfBundleCheckup: Long?
        get() = storage.getOrNull(StorageKey.OutOfBundleCheckup(activeMsisdn ?: ""), Long.serializer())
        set(value) {
            // Both accessors build the key from activeMsisdn, which stays null until
            // setActiveMsisdn or getActiveMsisdn runs. Until then the key uses an empty msisdn.
            storage.insertOrReplace(
                StorageKey.OutOfBundleCheckup(activeMsisdn ?: ""),
                DateTime.currentTimeMillis,
                Long.serializer()
            )
        }
    private val database = MyDatabase(target.sqlDriver)
    val storage: IKeyValueStorage = AppStorage(database.keyValueQueries)

    internal val logger by lazy { MyBaseLogger("SC", isDebuggable) }
    /**
     * The PidInternalTesting flag is read once here to pick the OIDC environments. The Pid check
     * is passed as a lambda, so it is evaluated again whenever the API invokes it.
     */
    internal val api = MyBaseApi(
        this,
        if (platformFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.PidInternalTesting)) MyBasePidTestingOidcEnvs else MyBaseOidcEnvs,
        {
            platformFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.Pid)
        }
    )

    private val tokenStorage: TokenStorage =
        DefaultTokenStorage(KVaultTokenStorage(target.kVault), KissmeTokenStorage(target.secureStorage), logger)
    val tokenManager = TokenManager(tokenStorage, api.oidc, target.clientScope, storage, logger)
    /**
     * Lazy because Session reads useCases, which is initialised later in declaration order. An
     * eager initialiser would find useCases still null.
     */
    val session: Session by lazy { Session(this, api.oidc, tokenManager, useCases.authentication.implicitLoginUseCase) }
    internal val feedMessageStorage = FeedMessageStorage(storage)
    val repositories = RepositoryContainer(this, platformFeatureFlagsRepository)
    val dataProviders = DataProviderContainer(this)
    val useCases = UseCaseContainer(this)
    private var activeMsisdn: String? = null

    companion object {
        private fun StorageKey.Companion.OutOfBundleCheckup(msisdn: String) =
            withMsisdn("MyBaseApp.HasSeenOutOfBundleCheckupTimestamp", msisdn)

        private val KEY_CACHE_LANGUAGE = StorageKey("MyBaseApp.Language")
    }

    internal fun setActiveMsisdn(msisdn: String?) {
        // Normalised with to04 so keys and comparisons use one format; null clears it.
        activeMsisdn = msisdn?.to04()
    }

    internal fun clearLocalData() {
        // The in-memory msisdn is reset along with storage, so the next getActiveMsisdn fetches
        // the primary msisdn again.
        setActiveMsisdn(null)
        storage.clear(true)
    }

    suspend fun getActiveMsisdn(): String? {
        // The result is cached only when it is non-null. A null primary msisdn means the next call
        // looks it up again.
        if (activeMsisdn == null) {
            val primary = getPrimaryMsisdn()

            setActiveMsisdn(primary)
        }
        return activeMsisdn
    }

    suspend fun getActiveMsisdnOrThrow(): String {
        return getActiveMsisdn() ?: error("Active msisdn is null")
    }

    @Deprecated(
        "Use directly the GetPrimaryMsisdnUseCase, this function is only kept to avoid breaking changes",
        replaceWith = ReplaceWith("co.selrania.base.domain.usecases.user.GetPrimaryMsisdnUseCase")
    )
    suspend fun getPrimaryMsisdn(policy: FetchPolicy = FetchPolicy.normal) =
        useCases.user.getPrimaryMsisdnUseCase.getPrimaryMsisdn(policy)

    @Deprecated(
        "Use directly the GetPrimaryMsisdnUseCase, this function is only kept to avoid breaking changes",
        replaceWith = ReplaceWith("co.selrania.base.domain.usecases.user.GetPrimaryMsisdnUseCase")
    )
    @Throws(CancellationException::class, Exception::class)
    suspend fun getPrimaryMsisdnOrThrow(policy: FetchPolicy = FetchPolicy.normal) =
        useCases.user.getPrimaryMsisdnUseCase.getPrimaryMsisdnOrThrow(policy)

    /**
     * Any failure, including a missing active msisdn, is logged and returns false.
     */
    suspend fun isPrimaryLineActive() = try {
        getActiveMsisdnOrThrow() == getPrimaryMsisdnOrThrow()
    } catch (e: Exception) {
        logger.e(e)
        false
    }

    /**
     * The in-memory value wins, then the stored one, with Language.EN when nothing is stored.
     */
    var language: Language
        get() = _language ?: (storage.getOrNull(KEY_CACHE_LANGUAGE, Language.serializer(), true) ?: Language.EN)
        set(value) {
            // Only a real change clears storage and stores the new value. For example, going from
            // stored EN to FR wipes other stored data, while setting EN again only updates the
            // in-memory copy.
            if (language != value) {
                storage.clear(true)
                storage.insertOrReplace(KEY_CACHE_LANGUAGE, value, Language.serializer(), false)
            }
            _language = value
        }
    private var _language: Language? = null
}
