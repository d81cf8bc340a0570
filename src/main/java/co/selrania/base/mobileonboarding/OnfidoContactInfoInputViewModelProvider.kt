/*
 * Builds OnfidoContactInfoInputViewModel from a MOFlowType passed in at injection time. The caller
 * must supply that value through Koin parameters, because it is not looked up in the scope.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.identification.onfido.contactinfo.OnfidoContactInfoInputViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object OnfidoContactInfoInputViewModelProvider : (Scope, ParametersHolder) -> OnfidoContactInfoInputViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnfidoContactInfoInputViewModel {
        // The parameter is matched by its class. If it is absent, the call fails immediately with
        // DefinitionParameterException, naming the fully qualified MOFlowType type, instead of
        // creating a view model without a flow type.
        val flowType = parameters.getOrNull<MOFlowType>(MOFlowType::class)
            ?: throw DefinitionParameterException("No value found for type '${MOFlowType::class.getFullName()}'")
        return OnfidoContactInfoInputViewModel(flowType)
    }
}
