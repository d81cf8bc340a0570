/*
 * Koin factory that builds the order creation view model entirely from the scope.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.order.creation.OrderCreationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderCreationViewModelFactory : (Scope, ParametersHolder) -> OrderCreationViewModel {
    override fun invoke(s: Scope, p: ParametersHolder) =
        OrderCreationViewModel(
            s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(),
        )
}
