/*
 * Koin definition that builds a MyBaseAppUpdateManager. It pairs the MinimalAppVersionRepository
 * resolved from the same scope with a Play Core AppUpdateManager created for the Android context.
 */
package co.selrania.base.core

import co.selrania.base.core.appupdate.MyBaseAppUpdateManager
import co.selrania.base.data.repositories.MinimalAppVersionRepository

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProvideMyBaseAppUpdateManager : (Scope, ParametersHolder) -> MyBaseAppUpdateManager {

    override fun invoke(scope: Scope, it: ParametersHolder): MyBaseAppUpdateManager {
        // Resolved by type, so a MinimalAppVersionRepository definition must be registered in the
        // scope.
        val minimalAppVersionRepository: MinimalAppVersionRepository = scope.get()
        // Needs androidContext registered on the Koin application. The factory is called on every
        // invocation.
        val androidAppUpdateManager: AppUpdateManager =
            AppUpdateManagerFactory.create(scope.androidContext())

        return MyBaseAppUpdateManager(
            minimalAppVersionRepository,
            androidAppUpdateManager
        )
    }
}
