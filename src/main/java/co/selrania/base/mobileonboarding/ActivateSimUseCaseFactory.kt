/*
 * Koin factory that returns the SIM activation use case already held by the app object, rather
 * than building a new one.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.simActivation.ActivateSimUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivateSimUseCaseFactory : (Scope, ParametersHolder) -> ActivateSimUseCase {
    override fun invoke(s: Scope, p: ParametersHolder) =
        s.get<MyBaseApp>()
            .useCases.simActivation.activateSim
}
