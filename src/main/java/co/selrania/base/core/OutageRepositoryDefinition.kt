/*
 * Exposes the outage repository owned by MyBaseApp instead of building one, so the maintenance
 * manager and other consumers share the app's repository.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.data.repositories.OutageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OutageRepositoryDefinition : (Scope, ParametersHolder) -> OutageRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): OutageRepository {
        return scope.get<MyBaseApp>().repositories.outages
    }
}
