/*
 * Supplies CreateOnfidoApplicantUseCase as a Koin definition by resolving MyBaseApp from the scope
 * and returning its useCases.onfido.createApplicant. No new object is built here.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.onfido.CreateOnfidoApplicantUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateOnfidoApplicantUseCaseProvider : (Scope, ParametersHolder) -> CreateOnfidoApplicantUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateOnfidoApplicantUseCase =
        scope.get<MyBaseApp>().useCases.onfido.createApplicant
}
