/*
 * Koin factory for the order submission view model, combining two caller-supplied values with four
 * scope dependencies.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.order.terms.OrderSubmissionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderSubmissionViewModelFactory : (Scope, ParametersHolder) -> OrderSubmissionViewModel {
    override fun invoke(s: Scope, p: ParametersHolder) =
        OrderSubmissionViewModel(
            p.get(), p.get(), s.get(), s.get(), s.get(), s.get(),
        )
}
