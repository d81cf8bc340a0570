/*
 * Koin definition that builds the identification method selection view model from the scope's
 * Session and UserRepository, ignoring call parameters.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.api.authentication.Session
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdentificationViewModelDefinition
    : Function2<Scope, ParametersHolder, IdentificationViewModel> {

    // A new view model is created on each invocation, and Koin throws if either dependency is
    // missing.
    override fun invoke(scope: Scope, parameters: ParametersHolder) = IdentificationViewModel(
        scope.get<Session>(),
        scope.get<UserRepository>()
    )
}
