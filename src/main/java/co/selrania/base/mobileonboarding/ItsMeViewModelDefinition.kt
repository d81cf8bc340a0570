/*
 * Koin definition that assembles the itsme view model from the two itsme use cases, an address
 * validator and an HttpClient registered under the ItsmeHttpClient qualifier.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.domain.usecases.address.ValidateAddressUseCase
import co.selrania.base.domain.usecases.itsme.GetItsmeAuthenticationUrlUseCase
import co.selrania.base.domain.usecases.itsme.GetItsmeUserInfoUseCase
import co.selrania.base.mobileonboarding.identification.itsme.ItsMeViewModel
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ItsMeViewModelDefinition : (Scope, ParametersHolder) -> ItsMeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ItsMeViewModel {
        return ItsMeViewModel(
            getItsmeAuthenticationUrlUseCase = scope.get<GetItsmeAuthenticationUrlUseCase>(),
            getItsmeUserInfoUseCase = scope.get<GetItsmeUserInfoUseCase>(),
            validateAddressUseCase = scope.get<ValidateAddressUseCase>(),
            httpClientNoRedirect = scope.get<HttpClient>(qualifier = named("ItsmeHttpClient"))
        )
    }
}
