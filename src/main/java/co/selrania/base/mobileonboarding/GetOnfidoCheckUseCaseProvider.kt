/*
 * Supplies GetOnfidoCheckUseCase to Koin by resolving MyBaseApp and returning
 * useCases.onfido.getCheck. OnfidoViewModelProvider requests this type from the scope.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.onfido.GetOnfidoCheckUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetOnfidoCheckUseCaseProvider : (Scope, ParametersHolder) -> GetOnfidoCheckUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetOnfidoCheckUseCase =
        scope.get<MyBaseApp>().useCases.onfido.getCheck
}
