/*
 * Koin factory for the port-in type selection view model.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.activation.input.portin.SimActivationPortInTypeSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimActivationPortInTypeSelectionViewModelFactory : (Scope, ParametersHolder) -> SimActivationPortInTypeSelectionViewModel {
    override fun invoke(s: Scope, p: ParametersHolder) =
        SimActivationPortInTypeSelectionViewModel()
}
