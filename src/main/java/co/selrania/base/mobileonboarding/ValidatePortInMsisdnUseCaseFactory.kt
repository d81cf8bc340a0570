/*
 * Koin factory that returns the app object's existing use case for validating a port-in MSISDN.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.simOrder.ValidatePortInMsisdnUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidatePortInMsisdnUseCaseFactory : (Scope, ParametersHolder) -> ValidatePortInMsisdnUseCase {
    override fun invoke(s: Scope, p: ParametersHolder) =
        s.get<MyBaseApp>()
            .useCases.simOrder.validatePortInMsisdn
}
