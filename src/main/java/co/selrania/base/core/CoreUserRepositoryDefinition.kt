/*
 * Exposes the user repository held by the MyBaseApp instance as the UserRepository binding instead
 * of building one.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.data.repositories.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreUserRepositoryDefinition : (Scope, ParametersHolder) -> UserRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository =
        (scope.get<MyBaseApp>()).repositories.user
}
