/*
 * Koin factory that returns the app object's existing use case for listing SIMs still pending
 * activation.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.simActivation.GetPendingSimsForActivationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPendingSimsForActivationUseCaseFactory : (Scope, ParametersHolder) -> GetPendingSimsForActivationUseCase {
    override fun invoke(s: Scope, p: ParametersHolder) =
        s.get<MyBaseApp>()
            .useCases.simActivation.getPendingSimsForActivation
}
