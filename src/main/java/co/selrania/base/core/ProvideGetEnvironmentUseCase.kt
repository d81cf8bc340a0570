/*
 * Koin definition that takes MyBaseApp from the scope and returns its environment use case for
 * reading the environment, ignoring any parameters.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.environment.GetEnvironmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProvideGetEnvironmentUseCase : (Scope, ParametersHolder) -> GetEnvironmentUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetEnvironmentUseCase =
        (scope.get<MyBaseApp>()).useCases.environment.getEnvironmentUseCase
}
