/*
 * Builds the single MyBaseApp object from an Android target plus remote-config and feature-flag
 * sources resolved from Koin. Before construction it installs a global Ktor engine hook, so HTTP
 * engines created afterwards get the OkHttp settings.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.api.MyBaseApiEngineConfig
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.platform.AndroidTarget
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyBaseAppDefinition : (Scope, ParametersHolder) -> MyBaseApp {
    override fun invoke(scope: Scope, params: ParametersHolder): MyBaseApp {
        // The hook is assigned before MyBaseApp is constructed so that any engine the app creates
        // during construction already uses it.
        MyBaseApiEngineConfig.onCreateKtorEngine = KtorEngineConfig

        val target = AndroidTarget(scope.androidContext())

        val remoteConfig = scope.get<RemoteConfigDataSource>()
        val featureFlagsRepository = scope.get<FeatureFlagsRepository>()

        return MyBaseApp(false, target, remoteConfig, featureFlagsRepository)
    }
}
