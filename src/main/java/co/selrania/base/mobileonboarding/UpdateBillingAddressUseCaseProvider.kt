/*
 * Supplies UpdateBillingAddressUseCase to Koin by resolving MyBaseApp from the scope and returning
 * useCases.simOrder.updateBillingAddress. No new use case is built here.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.simOrder.UpdateBillingAddressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateBillingAddressUseCaseProvider : (Scope, ParametersHolder) -> UpdateBillingAddressUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateBillingAddressUseCase =
        scope.get<MyBaseApp>().useCases.simOrder.updateBillingAddress
}
