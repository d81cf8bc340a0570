/*
 * Supplies UpdateOrderWithStartVoucherUseCase to Koin by resolving MyBaseApp from the scope and
 * returning useCases.simOrder.updateOrderWithStartVoucher. Callers receive whatever that property
 * currently yields.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.simOrder.UpdateOrderWithStartVoucherUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateOrderWithStartVoucherUseCaseProvider : (Scope, ParametersHolder) -> UpdateOrderWithStartVoucherUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateOrderWithStartVoucherUseCase =
        scope.get<MyBaseApp>().useCases.simOrder.updateOrderWithStartVoucher
}
