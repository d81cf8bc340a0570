/*
 * Koin definition that builds the SIM activation view model with its activate-SIM use case
 * resolved from the scope, ignoring parameters.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.activation.SimActivationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimActivationViewModelFactory :
    Function2<Scope, ParametersHolder, SimActivationViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): SimActivationViewModel =
        SimActivationViewModel(activateSimUseCase = scope.get())
}
