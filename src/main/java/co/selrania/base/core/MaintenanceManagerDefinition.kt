/*
 * Koin definition that builds a MaintenanceManager on top of the OutageRepository, which resolves
 * to the repository held by the shared MyBaseApp, so maintenance state reads the app's outage
 * data.
 */
package co.selrania.base.core

import co.selrania.base.data.repositories.OutageRepository
import co.selrania.base.maintenance.MaintenanceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaintenanceManagerDefinition : (Scope, ParametersHolder) -> MaintenanceManager {

    override fun invoke(scope: Scope, params: ParametersHolder): MaintenanceManager {
        return MaintenanceManager(
            repo = scope.get<OutageRepository>(),
        )
    }
}
