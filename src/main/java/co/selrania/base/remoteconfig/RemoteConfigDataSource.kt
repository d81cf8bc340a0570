package co.selrania.base.remoteconfig

/**
 * Abstraction layer for remote configuration.
 * 
 * Provides typed access to remote configuration values.
 */
interface RemoteConfigDataSource {
    /**
     * Only this call suspends; the typed getters below return synchronously.
     */
    suspend fun fetchAndActivate()
    fun getBoolean(key: RemoteConfigKey): Boolean
    fun getDouble(key: RemoteConfigKey): Double
    fun getLong(key: RemoteConfigKey): Long
    fun getString(key: RemoteConfigKey): String
}
