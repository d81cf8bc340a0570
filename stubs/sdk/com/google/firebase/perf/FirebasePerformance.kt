// Stand-in for Firebase Performance Monitoring (not served by any registry): keeps its collection
// switch and measures nothing.
package com.google.firebase.perf

class FirebasePerformance private constructor() {
    var collectionEnabled: Boolean = true
        private set

    fun setPerformanceCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
