/*
 * Builds the top-up payment view model from two scope dependencies, ignoring parameters.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.core.navigation.MyBaseUris
import co.selrania.base.mobileonboarding.topup.payment.MOTopUpPaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MOTopUpPaymentViewModelFactory :
    Function2<Scope, ParametersHolder, MOTopUpPaymentViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder) = MOTopUpPaymentViewModel(
        uriScheme = MyBaseUris.getScheme(scope.get()),
        topUpDataProvider = scope.get()
    )
}
