/*
 * Supplies the itsme authentication URL use case to Koin by reading it from the application's use
 * case registry rather than constructing one.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.itsme.GetItsmeAuthenticationUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetItsmeAuthenticationUrlDefinition
    : Function2<Scope, ParametersHolder, GetItsmeAuthenticationUrlUseCase> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetItsmeAuthenticationUrlUseCase {
        // Koin throws here if MyBaseApp is not registered in this scope.
        val app: MyBaseApp = scope.get()

        return app.useCases.itsme.getAuthenticationUrl
    }
}
