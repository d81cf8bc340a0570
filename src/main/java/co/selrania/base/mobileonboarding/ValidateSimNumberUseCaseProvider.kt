/*
 * Supplies ValidateSimNumberUseCase to Koin by resolving MyBaseApp from the scope and returning
 * useCases.simOrder.validateSimNumberUseCase. scope.get throws if MyBaseApp is not defined.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.simOrder.ValidateSimNumberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ValidateSimNumberUseCaseProvider : (Scope, ParametersHolder) -> ValidateSimNumberUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidateSimNumberUseCase =
        scope.get<MyBaseApp>().useCases.simOrder.validateSimNumberUseCase
}
