/*
 * Builds the 5G activation progress use case for Koin, injecting its data provider, alert manager,
 * permission checker and analytics.
 */
package co.selrania.base.core

import co.selrania.base.more.fiveg.FiveGActivationProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreFiveGActivationProgressUseCaseDefinition :
    (Scope, ParametersHolder) -> FiveGActivationProgressUseCase {
    /**
     * Every argument is resolved by its parameter type, so each needs a binding in the scope when
     * this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FiveGActivationProgressUseCase(
            fiveGDataProvider = scope.get(),
            alertManager = scope.get(),
            userPermissionChecker = scope.get(),
            analytics = scope.get()
        )
}
