/*
 * Loads one preference on first read and keeps it in memory. A write persists through an Editor
 * with the asynchronous apply() and then updates the cache; a null write removes the key instead.
 */
package co.selrania.base.data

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
    // Read once from the preferences, then served from memory until the next write
    private var cachedValue: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // Null means "not loaded yet", so the getter runs again only while the cache is null.
        if (cachedValue == null) {
            cachedValue = sharedPreferences.getter(key, defaultValue)
        }
        return cachedValue!!
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        if (value == null) {
            sharedPreferences.edit().remove(key).apply()
        } else {
            sharedPreferences.edit().setter(key, value).apply()
        }
        cachedValue = value
    }
}
