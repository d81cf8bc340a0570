/*
 * Koin definition for the manual identification address step, which takes the plan type from the
 * caller and gives the view model separate legal and billing address validators.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.core.ValidateAddressUseCase
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.manual.steps.address.ManualIdentificationAddressInputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManualIdentificationAddressInputViewModelDefinition
    : Function2<Scope, ParametersHolder, ManualIdentificationAddressInputViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ManualIdentificationAddressInputViewModel {
        // Koin throws if the caller passed no MOPlanType parameter.
        val planType: MOPlanType = parameters.get()
        val validateIdAddress = scope.get<ValidateAddressUseCase>()
        // Both lookups request the same type without a qualifier, so the legal and billing
        // validators come from one definition.
        val validateCountryOfResidence = scope.get<ValidateAddressUseCase>()
        return ManualIdentificationAddressInputViewModel(
            planType = planType,
            validateLegalAddressUseCase = validateIdAddress,
            validateBillingAddressUseCase = validateCountryOfResidence
        )
    }
}
