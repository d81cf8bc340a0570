/*
 * Exposes sales use cases wired to the app's repositories and storage.
 */
package co.selrania.base.domain.usecases.sales

import co.selrania.base.MyBaseApp

class SalesUseCaseContainer(
    private val app: MyBaseApp
) {
    /**
     * Each getter builds a new instance on every access, so instances are never cached or shared
     * between callers.
     */
    val getOrderContractSummaryEligibility: GetOrderContractSummaryEligibilityUseCase
        get() = GetOrderContractSummaryEligibilityUseCase(app.repositories.sales)

    val submitOrder: SubmitOrderUseCase
        get() = SubmitOrderUseCase(app.repositories.sales)

    val hasRecentlyMigratedToPostpaidPlanUseCase: HasRecentlyMigratedToPostpaidPlanUseCase
        get() = HasRecentlyMigratedToPostpaidPlanUseCase(app.storage)
}
