/*
 * Normalises an optional number with to04, creates an eSIM order of the given type, then submits
 * that order over the App channel. Both steps suspend, and any exception from either reaches the
 * caller.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.esim.SimOrderType
import co.selrania.base.data.models.mobile.IncompatibleOrderItemStateException
import co.selrania.base.data.models.mobile.ProductOfferingNotEligibleException
import co.selrania.base.data.models.to04
import co.selrania.base.domain.usecases.sales.SubmitOrderUseCase

class CreateAndSubmitESimOrderUseCase(
    private val createOrderUseCase: CreateESimOrderUseCase,
    private val submitOrderUseCase: SubmitOrderUseCase,
) {
    @Throws(
        IncompatibleOrderItemStateException::class,
        ProductOfferingNotEligibleException::class,
        Exception::class,
    )
    suspend fun execute(
        msisdn: String?,
        orderType: SimOrderType,
    ) {
        val msisdn04 = msisdn?.to04()
        val order = createOrderUseCase.execute(msisdn04, orderType)
        // The created order must have an id; if it is null, requireNotNull throws
        // IllegalArgumentException and nothing is submitted.
        submitOrderUseCase.execute(requireNotNull(order.id), DistributionChannel.App)
    }
}
