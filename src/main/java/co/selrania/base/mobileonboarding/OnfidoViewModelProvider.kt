/*
 * Creates an OnfidoViewModel from four Onfido use cases resolved from the Koin scope. The other
 * providers in this package return these use cases from MyBaseApp, so those definitions must be
 * registered for this one to resolve.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.domain.usecases.onfido.CreateOnfidoApplicantUseCase
import co.selrania.base.domain.usecases.onfido.CreateOnfidoCheckUseCase
import co.selrania.base.domain.usecases.onfido.GetOnfidoCheckReportUseCase
import co.selrania.base.domain.usecases.onfido.GetOnfidoCheckUseCase
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OnfidoViewModelProvider : (Scope, ParametersHolder) -> OnfidoViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnfidoViewModel {
        // Each scope.get resolves by type and throws if no definition exists. One missing use case
        // therefore stops the view model from being created at all.
        val createOnfidoApplicantUseCase = scope.get<CreateOnfidoApplicantUseCase>()
        val createOnfidoCheckUseCase = scope.get<CreateOnfidoCheckUseCase>()
        val getOnfidoCheckUseCase = scope.get<GetOnfidoCheckUseCase>()
        val getOnfidoCheckReportUseCase = scope.get<GetOnfidoCheckReportUseCase>()
        // The arguments are positional, so their order must follow the OnfidoViewModel
        // constructor: applicant creation, check creation, check lookup, then report lookup.
        return OnfidoViewModel(
            createOnfidoApplicantUseCase, createOnfidoCheckUseCase,
            getOnfidoCheckUseCase, getOnfidoCheckReportUseCase
        )
    }
}
