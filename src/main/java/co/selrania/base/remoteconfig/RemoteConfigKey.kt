package co.selrania.base.remoteconfig

/**
 * Key of a remote configuration value.
 */
interface RemoteConfigKey {
    /**
     * Exact remote parameter name that every getter looks the value up by.
     */
    val value: String
}
