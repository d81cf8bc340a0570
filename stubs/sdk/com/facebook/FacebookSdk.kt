// Stand-in for the Facebook SDK's app-events and advertising switches (an ad-attribution service,
// not rebuilt here): keeps what it is told and sends nothing.
package com.facebook

object FacebookSdk {
    var autoLogAppEventsEnabled = false
        private set
    var advertiserIdCollectionEnabled = false
        private set
    var autoInitEnabled = false
        private set
    var isFullyInitialized = false
        private set

    @JvmStatic
    fun setAutoLogAppEventsEnabled(flag: Boolean) {
        autoLogAppEventsEnabled = flag
    }

    @JvmStatic
    fun setAdvertiserIDCollectionEnabled(flag: Boolean) {
        advertiserIdCollectionEnabled = flag
    }

    @JvmStatic
    fun setAutoInitEnabled(flag: Boolean) {
        autoInitEnabled = flag
    }

    @JvmStatic
    fun fullyInitialize() {
        isFullyInitialized = true
    }
}
