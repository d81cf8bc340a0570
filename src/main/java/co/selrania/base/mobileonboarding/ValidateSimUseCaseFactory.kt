/*
 * Koin factory that returns the SIM validation use case already held by the app object.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.simActivation.ValidateSimUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateSimUseCaseFactory : (Scope, ParametersHolder) -> ValidateSimUseCase {
    override fun invoke(s: Scope, p: ParametersHolder) =
        s.get<MyBaseApp>()
            .useCases.simActivation.validateSim
}
