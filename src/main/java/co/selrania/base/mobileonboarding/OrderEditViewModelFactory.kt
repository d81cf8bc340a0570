/*
 * Koin factory for the order edit view model, mixing a caller-supplied value with scope
 * dependencies.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.order.edit.OrderEditViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderEditViewModelFactory : (Scope, ParametersHolder) -> OrderEditViewModel {
    override fun invoke(s: Scope, p: ParametersHolder) =
        OrderEditViewModel(
            p.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(),
        )
}
