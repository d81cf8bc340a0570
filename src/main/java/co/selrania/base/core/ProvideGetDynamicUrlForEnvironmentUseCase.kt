/*
 * Koin definition, visible only inside this module, that reads MyBaseApp from the scope and
 * returns its environment use case for resolving dynamic URLs, ignoring any parameters.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.environment.GetDynamicUrlForEnvironmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideGetDynamicUrlForEnvironmentUseCase : (Scope, ParametersHolder) -> GetDynamicUrlForEnvironmentUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetDynamicUrlForEnvironmentUseCase =
        (scope.get<MyBaseApp>()).useCases.environment.getDynamicUrlForEnvironmentUseCase
}
