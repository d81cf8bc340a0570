// Stand-in for Firebase Remote Config (not served by any registry). The console's side is kept here
// too: what is published with [FirebaseRemoteConfig.publish] is what a fetch brings, an activation
// makes the fetched values the ones read, and the realtime listeners hear of each publication with
// the keys it changed. Reads fall back on the in-app defaults (an XML resource), then on false, 0, "".
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class ConfigUpdate(val updatedKeys: Set<String>)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

class FirebaseRemoteConfigException(message: String) : Exception(message)

class FirebaseRemoteConfig private constructor() {
    private val published = ConcurrentHashMap<String, String>()
    private val fetched = ConcurrentHashMap<String, String>()
    private val active = ConcurrentHashMap<String, String>()
    private val defaults = ConcurrentHashMap<String, String>()
    private val listeners = CopyOnWriteArrayList<ConfigUpdateListener>()

    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads the defaults from an XML resource of entries, each with a key and a value. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = applicationContext().resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
                XmlPullParser.END_TAG -> tag = null
            }
        }
        return Tasks.forResult(null)
    }

    /**
     * Fetches on every call: the minimum fetch interval kept in settings never throttles it, as it
     * does in Firebase.
     */
    fun fetchAndActivate(): Task<Boolean> {
        fetched.clear()
        fetched.putAll(published)
        return activate()
    }

    /** True when the fetched values differ from the active ones. */
    fun activate(): Task<Boolean> {
        val changed = fetched != active
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        listeners += listener
        return ConfigUpdateListenerRegistration { listeners -= listener }
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    /**
     * Only "true" and "1", in any case, read as true, and any other value as false; Firebase also
     * reads t, yes, y and on as true, and falls back on the default when the active value is
     * neither true-like nor false-like.
     */
    fun getBoolean(key: String): Boolean = getString(key).lowercase().let { it == "true" || it == "1" }

    /**
     * This and getDouble give 0 when the active value does not parse; Firebase tries the in-app
     * default first.
     */
    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    /**
     * The console's side: publishes [values] (key to value, null removing a key); the next fetch
     * brings them, and the realtime listeners are told of the keys that changed and fetch at once.
     */
    fun publish(values: Map<String, String?>) {
        val updated = values.filter { (key, value) -> published[key] != value }.keys
        values.forEach { (key, value) -> if (value == null) published.remove(key) else published[key] = value }
        if (updated.isEmpty()) return
        fetched.clear()
        fetched.putAll(published)
        listeners.forEach { it.onUpdate(ConfigUpdate(updated)) }
    }

    private fun applicationContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
