// Stand-in for KVault's Android part (com.liftric.kvault), which no registry serves. Only the members
// the app calls. Values go to the app's private SharedPreferences, so a KVault built later on the
// same context reads back what was stored.
package com.liftric.kvault

import android.content.Context

class KVault(context: Context) {

    /**
     * Stored unencrypted, unlike KVault, which uses EncryptedSharedPreferences.
     */
    private val prefs = context.getSharedPreferences("kvault", Context.MODE_PRIVATE)

    fun set(key: String, stringValue: String): Boolean = prefs.edit().putString(key, stringValue).commit()

    fun string(forKey: String): String? = prefs.getString(forKey, null)

    fun deleteObject(forKey: String): Boolean = prefs.edit().remove(forKey).commit()
}
