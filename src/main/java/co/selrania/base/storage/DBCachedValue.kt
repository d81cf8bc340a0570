/*
 * Backs a delegated property with one storage entry under a fixed key. The last value read or
 * written stays in memory, so later reads skip storage.
 */
package co.selrania.base.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer

internal class DBCachedValue<T>(
    private val storage: IKeyValueStorage,
    private val key: String,
    private val serializer: KSerializer<T>
) : ReadWriteProperty<Any, T> {
    private var cachedItem: T? = null

    // Loads from storage only while nothing is cached yet
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // A null is never kept as a cached value, so a missing entry is looked up again on every
        // read.
        if (cachedItem == null) {
            cachedItem = storage.getOrNull(StorageKey(key), serializer)
        }

        @Suppress("UNCHECKED_CAST")
        return cachedItem as T
    }

    // A null value removes the entry from storage
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        if (value == null) {
            storage.delete(StorageKey(key))
        } else {
            storage.insertOrReplace(StorageKey(key), value, serializer)
        }

        cachedItem = value
    }
}
