/*
 * Backs a nullable property with the key-value storage: each read queries the storage under the
 * key with this delegate's expiration window, and each write either removes the entry or
 * serializes the value into it.
 */
package co.selrania.base.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer

// Property delegate that reads and writes its value directly from the key-value storage.
class DBReadWriteProperty<T>(
    private val storage: IKeyValueStorage,
    private val key: StorageKey,
    private val serializer: KSerializer<T>,
    private val expirationMillis: Long = IKeyValueStorage.CACHE_EXPIRATION_MILLIS_DEFAULT,
    private val isPrivate: Boolean = true
) : ReadWriteProperty<Any, T?> {

    /**
     * Nothing is held in the delegate, so every property access hits storage again.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T? = storage.getOrNull(key, serializer, expirationMillis)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        // Assigning null deletes the key rather than storing an encoded null.
        if (value == null) storage.delete(key) else storage.insertOrReplace(key, value, serializer, isPrivate)
    }
}
