/*
 * Koin definition for the manual identification contact info step; the view model takes no
 * dependencies, so neither the scope nor the call parameters are used.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo.ManualIdentificationContactInfoInputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManualIdentificationContactInfoInputViewModelDefinition
    : Function2<Scope, ParametersHolder, ManualIdentificationContactInfoInputViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ManualIdentificationContactInfoInputViewModel()
}
