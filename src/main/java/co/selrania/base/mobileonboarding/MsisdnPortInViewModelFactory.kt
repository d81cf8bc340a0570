/*
 * Koin definition that builds the MSISDN port-in view model with its validation use case resolved
 * from the scope; parameters are ignored.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.msisdnportin.MsisdnPortInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MsisdnPortInViewModelFactory :
    Function2<Scope, ParametersHolder, MsisdnPortInViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): MsisdnPortInViewModel =
        MsisdnPortInViewModel(validatePortInMsisdnUseCase = scope.get())
}
