package co.selrania.base.storage

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.util.DateTime
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.SendCountExceedException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

private const val SHORT_EXCEPTION_DURATION = 3600000L
private const val MEDIUM_EXCEPTION_DURATION = 7200000L
private const val LONG_EXCEPTION_DURATION = 28800000L

/**
 * 86400000 ms is 24 h. An entry exactly 24 h old is not yet expired, because the comparison is
 * strict.
 */
fun Long.isExpired(expirationMillis: Long = 86400000L): Boolean {
    return this + expirationMillis < DateTime.currentTimeMillis
}

fun <T> Flow<T>.applyDynamicCachePolicy(
    storage: IKeyValueStorage,
    key: StorageKey,
    serializer: KSerializer<T>,
    policyProvider: (forceNetwork: Boolean, cachedValue: T?) -> FetchPolicy,
    cacheValidator: (T, Long) -> Boolean,
    isPrivate: Boolean = true,
    exceptionKey: StorageKey? = null,
    exceptionDuration: CachePolicyException? = null
): Flow<T> {
    // This read ignores the one-day default expiry, so only cacheValidator decides whether the
    // cached value is usable.
    val cachedValue = storage.getOrNull(key, serializer, cacheValidator)
    // forceNetwork is true only when exceptionKey was written within exceptionDuration.
    val policy = policyProvider(storage.hasUpdatedValue(exceptionKey, exceptionDuration), cachedValue)
    return continueWith(policy, storage, key, serializer, cachedValue, isPrivate)
}

fun <T> Flow<T>.applyCachePolicy(
    policyToApply: FetchPolicy,
    storage: IKeyValueStorage,
    key: StorageKey,
    serializer: KSerializer<T>,
    expirationMillis: Long? = null,
    isPrivate: Boolean = true,
    exceptionKey: StorageKey? = null,
    exceptionDuration: CachePolicyException? = null
): Flow<T> {
    // The adapted policy, not policyToApply, decides below whether the cache is read at all.
    var policy = policyToApply.adaptWithPolicyExceptions(exceptionKey, exceptionDuration, storage)

    // Retrieve the cached value from the storage, using the given key if cacheAllowed is set to true in the FetchPolicy
    val cachedValue = when {
        // If it expires, it will check the given expiration time
        policy.cacheAllowed && expirationMillis != null && expirationMillis > 0 -> storage.getOrNull(key, serializer, expirationMillis)

        // If there is no given expiration time, the default time can be used
        policy.cacheAllowed -> storage.getOrNull(key, serializer, allowExpired = false)

        // The fetch policy defines to not use the cache at all
        else -> null
    }

    return continueWith(policy, storage, key, serializer, cachedValue, isPrivate)
}

private fun <T> Flow<T>.continueWith(
    policy: FetchPolicy,
    storage: IKeyValueStorage,
    key: StorageKey,
    serializer: KSerializer<T>,
    cachedValue: T?,
    isPrivate: Boolean
): Flow<T> = when {
    // If it is allowed to fetch from the network, it will do that
    // In the other scenario, cached data will be emitted when the cache has a value
    // If that doesn't happen, the flow will be empty
    policy.shouldFetchFromNetwork(isCacheNull = cachedValue == null).not() -> if (cachedValue != null) flowOf(cachedValue) else emptyFlow()

    // It will forward the network flow and optionally emit the cached value on start when the policy requires so
    // It will also insert the data when it has been successfully fetched from network
    else -> onStart {
        // With the NETWORK_ELSE_CACHE policy the cached value is only emitted when the network fails
        if (policy != FetchPolicy.NETWORK_ELSE_CACHE) {
            // For the other network policies, collectors can receive two values: first the cached
            // one, then the network one.
            cachedValue?.let { emit(it) }
        }
    }.onEach {
        // Storing the value only takes place when it is successfully fetched from network
        storage.insertOrReplace(key, it, serializer, isPrivate)
    }.catch { throwable ->
        if (policy == FetchPolicy.NETWORK_ELSE_CACHE) {
            // Return the cached value or rethrow the error
            if (cachedValue != null) {
                // This emission happens downstream of onEach, so the cached value is not stored
                // again and its timestamp is not refreshed.
                emit(cachedValue)
            } else {
                // No cached value, rethrow error to callers
                throw throwable
            }
        } else if (
        // A network error is only ignored with CACHE_THEN_NETWORK_IGNORE_ERROR when a cached value was available
            throwable.isNetworkException().not() ||
            policy != FetchPolicy.CACHE_THEN_NETWORK_IGNORE_ERROR ||
            cachedValue == null
        ) {
            // If any other error occurs, or when no cached value is available, the flow should throw the error
            throw throwable
        }
    }
}

/**
 * The message check catches an iOS HTTP error that is not one of the listed exception types.
 */
private fun Throwable.isNetworkException(): Boolean = this is ResponseException ||
    this is CancellationException ||
    this is SendCountExceedException ||
    this is IOException ||
    message?.contains("IosHttpRequestException") == true

private fun FetchPolicy.adaptWithPolicyExceptions(key: StorageKey?, exceptionLength: CachePolicyException?, storage: IKeyValueStorage): FetchPolicy {
    // When a specific exception key and duration are given, the global plan migration marker is
    // not consulted.
    return if (key != null && exceptionLength != null) {
        val updatedNetwork = storage.hasUpdatedValue(key, exceptionLength)
        if (updatedNetwork) FetchPolicy.NETWORK_ONLY else this
    } else {
        // With no specific exception, a global plan migration marker written within the last hour
        // (SHORT) forces the network.
        val globalPlanMigrationException =
            storage.hasUpdatedValue(
                value = StorageKeyExceptionValues.GlobalPlanMigration.key,
                exceptionLength = CachePolicyException.SHORT
            )

        if (globalPlanMigrationException) {
            FetchPolicy.NETWORK_ONLY
        } else {
            this
        }
    }
}

/**
 * hasUpdatedValue only checks that this row exists and is young enough by its row timestamp. It
 * never compares the stored millis.
 */
fun setExceptionValuesFor(storage: IKeyValueStorage, storageKeyExceptionValue: StorageKey) {
    // Stores the current time under the given key. It is read by `hasUpdatedValue`
    storage.insertOrReplace(storageKeyExceptionValue, DateTime.currentTimeMillis, Long.serializer())
}

/**
 * Returns true only when both arguments are non-null and the entry exists, decodes as Long and is
 * younger than the duration.
 */
fun IKeyValueStorage.hasUpdatedValue(value: StorageKey? = null, exceptionLength: CachePolicyException? = null): Boolean = if (value != null && exceptionLength != null) {
    getOrNull(value, Long.serializer(), exceptionLength.duration)?.let {
        true
    } ?: false
} else {
    false
}
