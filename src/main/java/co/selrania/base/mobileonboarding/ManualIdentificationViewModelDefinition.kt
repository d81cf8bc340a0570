/*
 * Koin definition for the manual identification flow view model that combines the caller's plan
 * type with a ValidateCustomerUseCase resolved from the scope.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.domain.usecases.customer.ValidateCustomerUseCase
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.manual.ManualIdentificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManualIdentificationViewModelDefinition : (Scope, ParametersHolder) -> ManualIdentificationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ManualIdentificationViewModel {
        // This value is required, and parameters.get throws if the request carries no MOPlanType.
        val type: MOPlanType = parameters.get()
        val validateCustomerUseCase: ValidateCustomerUseCase = scope.get()
        return ManualIdentificationViewModel(type, validateCustomerUseCase)
    }
}
