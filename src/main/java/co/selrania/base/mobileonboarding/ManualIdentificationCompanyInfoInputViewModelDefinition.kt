/*
 * Koin definition that creates the manual identification company info view model with a
 * SearchBusinessEntityUseCase from the scope; call parameters are not read.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.domain.usecases.business.SearchBusinessEntityUseCase
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.ManualIdentificationCompanyInfoInputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManualIdentificationCompanyInfoInputViewModelDefinition
    : Function2<Scope, ParametersHolder, ManualIdentificationCompanyInfoInputViewModel> {

    // Koin throws if no definition for the use case exists in the scope.
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ManualIdentificationCompanyInfoInputViewModel(scope.get<SearchBusinessEntityUseCase>())
}
