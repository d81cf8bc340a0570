/*
 * Koin definition that builds the first top-up promo view model from one dependency resolved by
 * its constructor type; parameters are unused.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.mobileonboarding.topup.FirstTopUpPromoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirstTopUpPromoViewModelFactory :
    Function2<Scope, ParametersHolder, FirstTopUpPromoViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        FirstTopUpPromoViewModel(scope.get())
}
