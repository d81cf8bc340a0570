package co.selrania.base.core.data

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the named preferences file once, at construction, in MODE_PRIVATE.
 */
abstract class PreferenceManager(context: Context, fileName: String) {

    protected val prefs: SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * Called once each time the app is launched, to reset what lives for one session only.
     */
    open fun onAppLaunch() {}
}
