/*
 * Supplies the itsme user info use case to Koin by taking it from the application's use case
 * registry rather than constructing one.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.itsme.GetItsmeUserInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetItsmeUserInfoDefinition
    : Function2<Scope, ParametersHolder, GetItsmeUserInfoUseCase> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetItsmeUserInfoUseCase {
        // Koin throws here if MyBaseApp is not registered in this scope.
        val app: MyBaseApp = scope.get()

        return app.useCases.itsme.getUserInfo
    }
}
