/*
 * Supplies CreateSimOrderUseCase to Koin by resolving MyBaseApp from the scope and returning
 * useCases.simOrder.createSimOrder. The use case itself comes from the app object.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.simOrder.CreateSimOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateSimOrderUseCaseProvider : (Scope, ParametersHolder) -> CreateSimOrderUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateSimOrderUseCase =
        scope.get<MyBaseApp>().useCases.simOrder.createSimOrder
}
