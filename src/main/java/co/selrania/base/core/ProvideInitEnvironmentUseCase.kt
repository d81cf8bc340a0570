/*
 * Koin definition that takes MyBaseApp from the scope and returns its environment initialization
 * use case, ignoring any parameters.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.environment.InitEnvironmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProvideInitEnvironmentUseCase : (Scope, ParametersHolder) -> InitEnvironmentUseCase {
    override fun invoke(scope: Scope, it: ParametersHolder): InitEnvironmentUseCase =
        (scope.get<MyBaseApp>()).useCases.environment.initEnvironmentUseCase
}
