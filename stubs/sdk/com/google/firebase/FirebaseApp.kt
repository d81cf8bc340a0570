// Stand-in for the Firebase core SDK (not served by any registry): the default app, keeping the
// data-collection default it is given.
package com.google.firebase

class FirebaseApp private constructor() {
    var collectionDefaultEnabled: Boolean = true
        private set

    fun setDataCollectionDefaultEnabled(enabled: Boolean) {
        collectionDefaultEnabled = enabled
    }

    companion object {
        private val instance = FirebaseApp()

        /**
         * Unlike Firebase's, this never throws for an uninitialized app.
         */
        @JvmStatic
        fun getInstance(): FirebaseApp = instance
    }
}
