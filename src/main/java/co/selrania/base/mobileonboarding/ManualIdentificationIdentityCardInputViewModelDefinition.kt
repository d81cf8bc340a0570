/*
 * Koin definition for the manual identification identity card step that passes optional identity
 * card data from the call parameters to a new view model.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardData
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardInputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManualIdentificationIdentityCardInputViewModelDefinition
    : Function2<Scope, ParametersHolder, ManualIdentificationIdentityCardInputViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) : ManualIdentificationIdentityCardInputViewModel {
        // getOrNull returns null when no ManualIdentificationIdentityCardData was passed, so the
        // view model receives null instead of the lookup throwing.
        val data = parameters.getOrNull<ManualIdentificationIdentityCardData>()

        return ManualIdentificationIdentityCardInputViewModel(identityCardData = data)
    }
}
