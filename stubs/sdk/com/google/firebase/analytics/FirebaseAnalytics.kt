// Stand-in for Firebase Analytics (not served by any registry): records what it is sent, the
// collection switch and the user properties, and sends nothing.
package com.google.firebase.analytics

class FirebaseAnalytics private constructor() {
    var collectionEnabled: Boolean = true
        private set

    /** The user properties as last set; a null value removes the property. */
    val userProperties: MutableMap<String, String> = linkedMapOf()

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /**
         * Takes no Context, unlike Firebase's getInstance(Context).
         */
        @JvmStatic
        fun getInstance(): FirebaseAnalytics = instance
    }
}
