/*
 * Supplies CreateStartVoucherOrderUseCase to Koin by resolving MyBaseApp from the scope and
 * returning useCases.simOrder.createStartVoucherOrder. This is the same sim-order group the other
 * order providers read from.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.simOrder.CreateStartVoucherOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateStartVoucherOrderUseCaseProvider : (Scope, ParametersHolder) -> CreateStartVoucherOrderUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateStartVoucherOrderUseCase =
        scope.get<MyBaseApp>().useCases.simOrder.createStartVoucherOrder
}
