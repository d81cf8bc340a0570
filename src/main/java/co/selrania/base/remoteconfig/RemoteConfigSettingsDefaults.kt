package co.selrania.base.remoteconfig

/**
 * Default values for remote config settings.
 */
object RemoteConfigSettingsDefaults {

    /**
     * How often to check for new values in non debug environments
     */
    const val MINIMUM_FETCH_INTERVAL_RELEASE = 60L * 15L

    /**
     * How often to check for new values in debug environments
     */
    const val MINIMUM_FETCH_INTERVAL_DEBUG = 10L
}
