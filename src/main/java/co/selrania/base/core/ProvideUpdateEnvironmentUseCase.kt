/*
 * Koin definition that takes MyBaseApp from the scope and returns its environment update use case,
 * ignoring any parameters.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.environment.UpdateEnvironmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProvideUpdateEnvironmentUseCase : (Scope, ParametersHolder) -> UpdateEnvironmentUseCase {
    override fun invoke(scope: Scope, it: ParametersHolder): UpdateEnvironmentUseCase =
        (scope.get<MyBaseApp>()).useCases.environment.updateEnvironmentUseCase
}
