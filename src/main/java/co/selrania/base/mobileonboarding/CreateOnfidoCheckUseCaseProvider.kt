/*
 * Supplies CreateOnfidoCheckUseCase to Koin by resolving MyBaseApp from the scope and handing back
 * useCases.onfido.createCheck. Whatever that property yields is what callers receive.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.onfido.CreateOnfidoCheckUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateOnfidoCheckUseCaseProvider : (Scope, ParametersHolder) -> CreateOnfidoCheckUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateOnfidoCheckUseCase =
        scope.get<MyBaseApp>().useCases.onfido.createCheck
}
