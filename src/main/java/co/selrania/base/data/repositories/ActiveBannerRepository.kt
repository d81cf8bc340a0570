package co.selrania.base.data.repositories

import co.selrania.base.repositories.IRepository
import co.selrania.base.MyBaseApp
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.util.MyBaseLogger

/**
 * Reads the active banner from remote config.
 */
class ActiveBannerRepository(
    private val app: MyBaseApp,
    private val remoteConfig: RemoteConfigDataSource = app.remoteConfigDataSource,
    private val logger: MyBaseLogger = app.logger
) : IRepository {

    /**
     * The configured banner, or null when the configured banner type is not valid.
     */
    val activeBanner: RemoteFeatureAlert?
        get() {
            // The value is read on every access of the property, never cached here.
            val key = remoteConfig.getString(RemoteConfigKeys.ActiveBanner)
            // Only IllegalArgumentException becomes null; any other exception from the lookup
            // reaches the caller.
            return try {
                RemoteFeatureAlert.from(key)
            } catch (e: IllegalArgumentException) {
                logger.e("ActiveBannerRepository - wrong banner type")
                null
            }
        }
}
