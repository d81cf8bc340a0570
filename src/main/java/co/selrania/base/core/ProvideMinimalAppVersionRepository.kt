/*
 * Koin definition that takes MyBaseApp from the scope and returns its minimal app version
 * repository, ignoring any parameters.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.data.repositories.MinimalAppVersionRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProvideMinimalAppVersionRepository : (Scope, ParametersHolder) -> MinimalAppVersionRepository {
    override fun invoke(scope: Scope, it: ParametersHolder): MinimalAppVersionRepository =
        (scope.get<MyBaseApp>()).repositories.minimalAppVersion
}
