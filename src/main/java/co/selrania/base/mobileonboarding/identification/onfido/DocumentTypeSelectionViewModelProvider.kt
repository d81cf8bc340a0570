/*
 * Resolves an OnfidoViewModel from a Koin scope as a no-argument factory. Each call repeats the
 * same lookup, using the qualifier, parameters and store owner captured at construction.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class DocumentTypeSelectionViewModelProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val storeOwner: ViewModelOwner
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner is passed as a supplier lambda, and no saved-state definition is given. The
        // instance lives in the owner's ViewModelStore, so calls with the same owner return the
        // same view model.
        return scope.getViewModel(
            qualifier = qualifier,
            owner = { storeOwner },
            clazz = OnfidoViewModel::class,
            state = null,
            parameters = parameters
        )
    }
}
