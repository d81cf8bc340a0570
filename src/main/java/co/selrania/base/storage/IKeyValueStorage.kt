/*
 * Describes key-value persistence addressed by StorageKey, where values are written with a
 * KSerializer and can be flagged private. Reads return either the raw KeyValue row or a decoded
 * value. Freshness is checked against an age limit in milliseconds, skipped with allowExpired, or
 * left to a caller validator. clear can remove only private data.
 */
package co.selrania.base.storage

import co.selrania.base.sqldelight.KeyValue
import kotlinx.serialization.KSerializer

public interface IKeyValueStorage {
    public fun delete(key: StorageKey)

    public fun <T> insertOrReplace(
        key: StorageKey,
        value: T,
        serializer: KSerializer<T>,
        isPrivate: Boolean = true,
    )

    public fun getOrNull(
        key: StorageKey,
        expirationMillis: Long = CACHE_EXPIRATION_MILLIS_DEFAULT,
    ): KeyValue?

    public fun getOrNull(
        key: StorageKey,
        allowExpired: Boolean,
    ): KeyValue?

    public fun <T> getOrNull(
        key: StorageKey,
        serializer: KSerializer<T>,
        expirationMillis: Long = CACHE_EXPIRATION_MILLIS_DEFAULT,
    ): T?

    public fun <T> getOrNull(
        key: StorageKey,
        serializer: KSerializer<T>,
        allowExpired: Boolean,
    ): T?

    public fun <T> getOrNull(
        key: StorageKey,
        serializer: KSerializer<T>,
        validator: (T, Long) -> Boolean,
    ): T?

    public fun clear(onlyPrivateData: Boolean)

    public companion object {
        // 86400000 ms equals 24 hours, which is the default age limit for the getOrNull overloads.
        public const val CACHE_EXPIRATION_MILLIS_DEFAULT: Long = 86400000
    }
}
