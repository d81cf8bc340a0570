/*
 * Supplies ImplicitLoginUseCase to Koin by resolving MyBaseApp from the scope and returning
 * useCases.authentication.implicitLoginUseCase. The use case itself is not constructed here.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.authentication.ImplicitLoginUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImplicitLoginUseCaseProvider : (Scope, ParametersHolder) -> ImplicitLoginUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImplicitLoginUseCase =
        scope.get<MyBaseApp>().useCases.authentication.implicitLoginUseCase
}
