/*
 * Koin definition body that returns the address validate use case exposed by the app object
 * fetched from the scope, ignoring any parameters.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.address.ValidateAddressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressValidateUseCaseFactory :
    Function2<Scope, ParametersHolder, ValidateAddressUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): ValidateAddressUseCase =
        scope.get<MyBaseApp>().useCases.address.validate
}
