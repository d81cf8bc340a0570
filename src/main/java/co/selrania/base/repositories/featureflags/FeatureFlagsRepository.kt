/*
 * Answers whether a feature is on by reading the boolean remote config value under that feature's
 * key. By default it reads from the app's own data source.
 */
package co.selrania.base.repositories.featureflags

import co.selrania.base.MyBaseApp
import co.selrania.base.remoteconfig.RemoteConfigDataSource
import co.selrania.base.repositories.IRepository
import co.selrania.base.featureflag.Feature

class FeatureFlagsRepository(
    private val app: MyBaseApp,
    private val remoteConfig: RemoteConfigDataSource = app.remoteConfigDataSource,
) : IRepository {
    fun isFeatureEnabled(feature: Feature): Boolean = remoteConfig.getBoolean(feature.key)
}
