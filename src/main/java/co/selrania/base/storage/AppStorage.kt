package co.selrania.base.storage

import co.selrania.base.sqldelight.KeyValue
import co.selrania.base.sqldelight.KeyValueQueries
import co.selrania.base.util.DateTime
import co.selrania.base.util.myBase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class AppStorage(private val keyValueStorage: KeyValueQueries) : IKeyValueStorage {

    /**
     * The same Json instance encodes and decodes, so both sides share one configuration.
     */
    private val json = Json.myBase

    override fun <T> insertOrReplace(key: StorageKey, value: T, serializer: KSerializer<T>, isPrivate: Boolean) {
        keyValueStorage.insertOrReplace(key.key, json.encodeToString(serializer, value), isPrivate)
    }

    // Gets the value or null if it does not exist or is expired (takes one day into account)
    override fun getOrNull(key: StorageKey, allowExpired: Boolean): KeyValue? = keyValueStorage.get(key.key).executeAsOneOrNull()
        ?.let { if (allowExpired || !isEntryExpired(it.timestamp, IKeyValueStorage.CACHE_EXPIRATION_MILLIS_DEFAULT)) it else null }

    // Gets the value or null if it does not exist or is expired (takes custom expiration time into account)
    override fun getOrNull(key: StorageKey, expirationMillis: Long): KeyValue? = keyValueStorage.get(key.key)
        .executeAsOneOrNull()
        ?.let { if (!isEntryExpired(it.timestamp, expirationMillis)) it else null }

    // Gets the value converted with given serializer or null if it does not exist or is expired (takes one day into account)
    override fun <T> getOrNull(key: StorageKey, serializer: KSerializer<T>, allowExpired: Boolean): T? = getOrNull(key, allowExpired)
        ?.let { keyValueDTO ->
            try {
                // If the stored JSON no longer matches the serializer, null is returned as if the
                // key were missing. The row itself is not deleted.
                json.decodeFromString(serializer, keyValueDTO.value_)
            } catch (e: SerializationException) {
                null
            }
        }

    // Gets the value converted with given serializer or null if it does not exist or is expired (takes custom expiration time into account)
    override fun <T> getOrNull(key: StorageKey, serializer: KSerializer<T>, expirationMillis: Long): T? = getOrNull(key, expirationMillis)
        ?.let { keyValueDTO ->
            try {
                // A decode failure gives null, the same as a missing or expired entry.
                json.decodeFromString(serializer, keyValueDTO.value_)
            } catch (e: SerializationException) {
                null
            }
        }

    // Gets the value converted with given serializer or null if it does not exist or is expired (takes validation function into account)
    override fun <T> getOrNull(key: StorageKey, serializer: KSerializer<T>, validator: (T, Long) -> Boolean): T? = getOrNull(key, true)
        ?.let { keyValueDTO ->
            try {
                json.decodeFromString(serializer, keyValueDTO.value_)
            } catch (e: SerializationException) {
                null
            }?.let {
                // The entry was read with allowExpired = true, so the validator alone decides
                // freshness. It gets the decoded value and the row time in UTC millis.
                if (validator(it, keyValueDTO.timestamp.toLongTimestamp())) it else null
            }
        }

    override fun delete(key: StorageKey) {
        keyValueStorage.delete(key.key)
    }

    // Always deletes the private data, and the non-private data as well when not only private data should be cleared
    override fun clear(onlyPrivateData: Boolean) {
        // Private rows are cleared on every call, whatever the flag says.
        keyValueStorage.clear(true)

        if (!onlyPrivateData) keyValueStorage.clear(false)
    }

    /**
     * An unparseable timestamp becomes 0 (the epoch), so any realistic expiration counts it as
     * expired and a validator receives 0.
     */
    private fun String.toLongTimestamp(): Long = DateTime.parseUTCDateToMillisOrNull(this, "yyyy-MM-dd HH:mm:ss") ?: 0L

    /**
     * @param cacheTimestamp String value of timestamp (in format yyyy-MM-dd HH:mm:ss)
     * This function checks whether the given timestamp plus the expiration time lies in the past
     **/
    private fun isEntryExpired(cacheTimestamp: String, expirationMillis: Long): Boolean = cacheTimestamp.toLongTimestamp() + expirationMillis < DateTime.currentTimeMillis
}
