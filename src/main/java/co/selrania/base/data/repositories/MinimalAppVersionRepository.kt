/*
 * Reads the minimum supported app version string from remote config and parses it as a semantic
 * version. When parsing fails it logs an error and returns null. The remote config and logger
 * default to the app's own instances.
 */
package co.selrania.base.data.repositories

import co.selrania.base.repositories.IRepository
import co.selrania.base.MyBaseApp
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.models.remoteconfig.SemVer
import co.selrania.base.util.MyBaseLogger

class MinimalAppVersionRepository(
    private val app: MyBaseApp,
    private val remoteConfig: RemoteConfigDataSource = app.remoteConfigDataSource,
    private val logger: MyBaseLogger = app.logger
) : IRepository {

    fun getMinimalAppVersion(): SemVer? {
        val minimalAppVersion =
            remoteConfig.getString(RemoteConfigKeys.MinimalAppVersion)
        return try {
            SemVer.parse(minimalAppVersion)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is handled here, so any other exception from
            // SemVer.parse reaches the caller.
            logger.e("MinimalAppVersionRepository - minimal app version $minimalAppVersion cannot be parsed as semantic version.")
            null
        }
    }
}
