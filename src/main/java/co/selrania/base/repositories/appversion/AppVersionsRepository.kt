/*
 * Exposes the app versions held in the remote config, either as a flow fetched under a policy or
 * as the currently held value.
 */
package co.selrania.base.repositories.appversion

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.repositories.IRepository
import co.selrania.base.repositories.appversion.model.AppVersions
import co.selrania.base.repositories.remoteconfig.RemoteConfigRepository

class AppVersionsRepository(
    private val remoteConfigRepo: RemoteConfigRepository
) : IRepository {

    /**
     * Holds no data of its own, so there is nothing to clear.
     */
    fun clearAllData() {}

    fun getAppVersions(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<AppVersions?> =
        remoteConfigRepo.getRemoteConfigV2(policy).map { it.appVersions }

    val appVersions: AppVersions?
        get() = remoteConfigRepo.configV2?.appVersions
}
