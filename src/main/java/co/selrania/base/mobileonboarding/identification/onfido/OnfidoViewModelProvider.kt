/*
 * Resolves the OnfidoViewModel from a Koin scope when invoked, so the instance is kept in the
 * given owner's ViewModel store.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class OnfidoViewModelProvider(
    private val scope: Scope, private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?, private val storeOwner: ViewModelOwner,
) : () -> OnfidoViewModel {
    override fun invoke(): OnfidoViewModel = scope.getViewModel(
        qualifier = qualifier,
        owner = StoreOwnerProvider(storeOwner),
        parameters = parameters
    )
}
