/*
 * Koin factory for the SIM activation input view model, taking three arguments from the caller and
 * four from the scope.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.activation.input.SimActivationInputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimActivationInputViewModelFactory : (Scope, ParametersHolder) -> SimActivationInputViewModel {
    override fun invoke(s: Scope, p: ParametersHolder) =
        SimActivationInputViewModel(
            p.get(), p.getOrNull(), p.get(), s.get(), s.get(), s.get(), s.get(),
        )
}
