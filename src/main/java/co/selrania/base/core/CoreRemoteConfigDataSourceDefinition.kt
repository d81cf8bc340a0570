/*
 * Binds the RemoteConfigDataSource interface to MyBaseRemoteConfig, handed back as it is without
 * constructing anything.
 */
package co.selrania.base.core

import co.selrania.base.core.remoteconfig.MyBaseRemoteConfig
import co.selrania.base.data.datasources.RemoteConfigDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreRemoteConfigDataSourceDefinition : (Scope, ParametersHolder) -> RemoteConfigDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteConfigDataSource = MyBaseRemoteConfig
}
