/*
 * Builds the top-up view model from one required String parameter and a data provider resolved
 * from the scope.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.topup.MOTopUpViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object MOTopUpViewModelFactory : Function2<Scope, ParametersHolder, MOTopUpViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MOTopUpViewModel {
        // The String parameter is looked up by type, not position; if none was passed, Koin's
        // DefinitionParameterException names the missing type.
        val orderId = params.getOrNull<String>()
            ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
        return MOTopUpViewModel(msisdn = orderId, dataProvider = scope.get())
    }
}
