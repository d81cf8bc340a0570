/*
 * Creates an eSIM order whose plan type follows the customer's current plan. The plan is read once
 * from the migrations repository, its category is mapped to a SimOrderPlanType, and the SIM order
 * repository creates the order.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.esim.SimOrderPlanType
import co.selrania.base.data.models.esim.SimOrderType
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.mobile.IncompatibleOrderItemStateException
import co.selrania.base.data.models.mobile.ProductOfferingNotEligibleException
import co.selrania.base.data.models.sales.SalesOrderVo
import co.selrania.base.data.repositories.MigrationsRepository
import co.selrania.base.data.repositories.SimOrderRepository
import kotlinx.coroutines.flow.first

class CreateESimOrderUseCase(
    private val simOrderRepo: SimOrderRepository,
    private val migrationRepo: MigrationsRepository,
    private val language: Language,
) {
    @Throws(
        IncompatibleOrderItemStateException::class,
        ProductOfferingNotEligibleException::class,
        Exception::class,
    )
    suspend fun execute(
        msisdn04: String?,
        orderType: SimOrderType,
    ): SalesOrderVo {
        // Takes only the first value the flow emits, from cache if present, else from the network;
        // the call suspends until it arrives.
        val currentPlan =
            migrationRepo.getPlan(FetchPolicy.CACHE_ELSE_NETWORK).first()
        val planType =
            when (ProductCategory.from(requireNotNull(currentPlan.category))) {
                ProductCategory.Prepaid -> SimOrderPlanType.Prepaid
                ProductCategory.Postpaid -> SimOrderPlanType.PostpaidResidential
                ProductCategory.BasePro -> SimOrderPlanType.PostpaidBusiness
            }

        return simOrderRepo
            .createESimOrder(msisdn04, orderType, planType)
    }
}
