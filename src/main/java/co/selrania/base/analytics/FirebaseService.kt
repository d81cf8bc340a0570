package co.selrania.base.analytics

import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.remoteconfig.RemoteConfigUserPropertyKey
import co.selrania.base.domain.models.Environment

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.google.firebase.perf.ktx.performance

/**
 * Contains helper functions for firebase support.
 */
class FirebaseService {
    /**
     * Collect application analytics data from the user. This will broadcast the setting across
     * all firebase elements.
     *
     * @param enabled whether the user allows to collect analytics.
     */
    fun setDataCollectionEnabled(enabled: Boolean) {
        // The app-wide default is set first, then each product gets its own flag, because a
        // per-product setting takes precedence over the default.
        Firebase.app.setDataCollectionDefaultEnabled(enabled)
        Firebase.analytics.setAnalyticsCollectionEnabled(enabled)
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(enabled)
        Firebase.performance.setPerformanceCollectionEnabled(enabled)
    }

    /**
     * Set user environment property for the [Firebase] user refers to what [Environment]
     * is in use tied with the current firebase analytics.
     */
    private fun setEnvironmentUserProperty(env: Environment) {
        // The value is the enum constant name, so renaming a constant changes what is reported.
        Firebase.analytics.setUserProperty(RemoteConfigUserPropertyKey.Environment.value, env.name)
    }

    /**
     * Set user language property for the [Firebase] user refers to what [Language] is in use
     * tied with the current firebase analytics.
     */
    private fun setLanguageUserProperty(lang: Language) {
        Firebase.analytics.setUserProperty(RemoteConfigUserPropertyKey.AppLanguage.value, lang.value)
    }

    /**
     * This is the main usage of the service. It sets the environment and language used
     * in the application as user properties of the current user.
     *
     * @param env the [Environment] that is on current use.
     * @param lang the [Language] constant with the chosen language setted on the app.
     */
    fun setUserProperties(env: Environment, lang: Language) {
        // Both properties go to the current analytics user, and neither call depends on the other.
        setEnvironmentUserProperty(env)
        setLanguageUserProperty(lang)
    }
}
