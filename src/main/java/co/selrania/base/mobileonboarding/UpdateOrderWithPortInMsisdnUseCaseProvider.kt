/*
 * Supplies UpdateOrderWithPortInMsisdnUseCase to Koin by resolving MyBaseApp from the scope and
 * returning useCases.simOrder.updateOrderWithPortInMsisdn. The app object holds the instance that
 * callers receive.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.simOrder.UpdateOrderWithPortInMsisdnUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateOrderWithPortInMsisdnUseCaseProvider : (Scope, ParametersHolder) -> UpdateOrderWithPortInMsisdnUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateOrderWithPortInMsisdnUseCase =
        scope.get<MyBaseApp>().useCases.simOrder.updateOrderWithPortInMsisdn
}
