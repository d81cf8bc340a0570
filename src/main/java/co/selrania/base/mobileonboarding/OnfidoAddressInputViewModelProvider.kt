/*
 * Builds a new OnfidoAddressInputViewModel on each call, injecting the ValidateAddressUseCase
 * resolved from the same Koin scope. Resolution fails inside scope.get if that use case has no
 * definition there.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.core.ValidateAddressUseCase
import co.selrania.base.mobileonboarding.identification.onfido.address.OnfidoAddressInputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OnfidoAddressInputViewModelProvider : (Scope, ParametersHolder) -> OnfidoAddressInputViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnfidoAddressInputViewModel =
        OnfidoAddressInputViewModel(scope.get<ValidateAddressUseCase>())
}
