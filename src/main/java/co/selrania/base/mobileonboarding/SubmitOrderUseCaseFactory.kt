/*
 * Koin factory that returns the order submission use case from the sales group of the app object's
 * use cases.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.sales.SubmitOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubmitOrderUseCaseFactory : (Scope, ParametersHolder) -> SubmitOrderUseCase {
    override fun invoke(s: Scope, p: ParametersHolder) =
        s.get<MyBaseApp>()
            .useCases.sales.submitOrder
}
