/*
 * Koin definition for the manual identification date of birth step; it builds the view model with
 * no arguments and reads nothing from the scope or call parameters.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.identification.manual.steps.dateofbirth.ManualIdentificationDateOfBirthInputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManualIdentificationDateOfBirthInputViewModelDefinition
    : Function2<Scope, ParametersHolder, ManualIdentificationDateOfBirthInputViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ManualIdentificationDateOfBirthInputViewModel()
}
