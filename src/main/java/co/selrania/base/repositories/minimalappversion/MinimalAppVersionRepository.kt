/*
 * Reads the minimal app version string from remote config and parses it into a SemVer. If the
 * string does not parse, it logs an error and returns null.
 */
package co.selrania.base.repositories.minimalappversion

import co.selrania.base.MyBaseApp
import co.selrania.base.logger.MyBaseLogger
import co.selrania.base.remoteconfig.RemoteConfigDataSource
import co.selrania.base.remoteconfig.RemoteConfigKeys
import co.selrania.base.repositories.IRepository
import co.selrania.base.data.models.remoteconfig.SemVer

class MinimalAppVersionRepository(
    private val app: MyBaseApp,
    private val remoteConfig: RemoteConfigDataSource = app.remoteConfigDataSource,
    private val logger: MyBaseLogger = app.logger,
) : IRepository {

    fun getMinimalAppVersion(): SemVer? {
        val minimalAppVersionStr = remoteConfig.getString(RemoteConfigKeys.MinimalAppVersion)
        // Only IllegalArgumentException is caught and turned into null; any other exception from
        // the read or parse reaches the caller.
        return try {
            SemVer.parse(minimalAppVersionStr)
        } catch (e: IllegalArgumentException) {
            logger.e("MinimalAppVersionRepository - minimal app version $minimalAppVersionStr cannot be parsed as semantic version.")
            null
        }
    }
}
