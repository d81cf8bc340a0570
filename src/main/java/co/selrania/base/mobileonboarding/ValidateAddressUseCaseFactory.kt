/*
 * Builds the core package's ValidateAddressUseCase, not the domain one in
 * AddressValidateUseCaseFactory, from one scope-resolved dependency.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.core.ValidateAddressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateAddressUseCaseFactory :
    Function2<Scope, ParametersHolder, ValidateAddressUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ValidateAddressUseCase(scope.get())
}
