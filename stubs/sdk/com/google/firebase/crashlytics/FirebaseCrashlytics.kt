// Stand-in for Firebase Crashlytics (not served by any registry): keeps its collection switch and,
// while collection is on, what it is given (exceptions, log lines, custom keys); sends nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var collectionEnabled: Boolean = true
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    val recordedExceptions = mutableListOf<Throwable>()
    val logLines = mutableListOf<String>()
    val customKeys = mutableMapOf<String, String>()

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) recordedExceptions += throwable
    }

    fun log(message: String) {
        if (collectionEnabled) logLines += message
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
