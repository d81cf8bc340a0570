/*
 * Backs a Kotlin delegated property with one SharedPreferences key, using getter and setter
 * functions supplied for the value type. The first read loads the value into an in-memory cache.
 * Writes are saved asynchronously with apply and then update the cache, and a null value removes
 * the key.
 */
package co.selrania.base.core.data

import android.content.SharedPreferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceProperty<T>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
    private val getter: SharedPreferences.(String, T) -> T,
    private val setter: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
) : ReadWriteProperty<Any, T> {

    /**
     * Null means the value has not been read yet. The cache belongs to this delegate alone, so
     * later writes to the same key from elsewhere are not seen.
     */
    private var cachedValue: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        if (cachedValue == null) {
            cachedValue = sharedPreferences.getter(key, defaultValue)
        }

        return cachedValue!!
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // A null value removes the stored entry instead of writing it
        if (value == null) {
            sharedPreferences.edit().remove(key).apply()
        } else {
            sharedPreferences.edit().setter(key, value).apply()
        }

        // Caching the written value lets later reads skip preferences.
        cachedValue = value
    }
}
