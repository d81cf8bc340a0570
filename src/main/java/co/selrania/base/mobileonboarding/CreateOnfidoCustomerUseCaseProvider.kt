/*
 * Supplies CreateOnfidoCustomerUseCase to Koin by resolving MyBaseApp from the scope and returning
 * useCases.onfido.createCustomer. scope.get throws if MyBaseApp has no definition.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.onfido.CreateOnfidoCustomerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateOnfidoCustomerUseCaseProvider : (Scope, ParametersHolder) -> CreateOnfidoCustomerUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateOnfidoCustomerUseCase =
        scope.get<MyBaseApp>().useCases.onfido.createCustomer
}
