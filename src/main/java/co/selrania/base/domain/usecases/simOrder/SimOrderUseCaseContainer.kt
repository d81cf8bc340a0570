/*
 * Wires the SIM-order use cases to the app's language, logger and repositories. Every property is
 * a getter, so each access builds a new use case along with new dependency use cases. Composite
 * use cases such as createSimOrder and createStartVoucherOrder reuse this container's own getters.
 * The plan, plan-details and mapping use cases take their characteristics mapper from the product
 * container.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.MyBaseApp

class SimOrderUseCaseContainer(private val app: MyBaseApp) {
    val getPlans: GetMobileOnboardingEligiblePlansUseCase
        get() = GetMobileOnboardingEligiblePlansUseCase(
            app.language,
            app.repositories.plan,
            app.repositories.productConfig,
            app.useCases.product.mapProductToCharacteristicsUseCase,
            app.logger
        )

    val getPlanDetails: GetMobileOnboardingPlanDetailsUseCase
        get() = GetMobileOnboardingPlanDetailsUseCase(
            app.language,
            app.repositories.productConfig,
            app.useCases.product.mapProductToCharacteristicsUseCase,
            app.repositories.plan,
            app.logger
        )

    /**
     * Uses the same port-in validation and update getters as the start-voucher flow below, but
     * each access gets its own instance.
     */
    val createSimOrder: CreateSimOrderUseCase
        get() = CreateSimOrderUseCase(
            simOrderRepo = app.repositories.simOrder,
            mapSalesOrderToSimOrderUseCase = mapSalesOrderToSimOrderUseCase,
            validatePortInMsisdnUseCase = validatePortInMsisdn,
            updateOrderWithPortInMsisdnUseCase = updateOrderWithPortInMsisdn
        )

    val createStartVoucherOrder: CreateStartVoucherOrderUseCase
        get() = CreateStartVoucherOrderUseCase(
            simOrderRepo = app.repositories.simOrder,
            validatePortInMsisdnUseCase = validatePortInMsisdn,
            updateOrderWithStartVoucherUseCase = updateOrderWithStartVoucher
        )

    val validateSimNumberUseCase: ValidateSimNumberUseCase
        get() = ValidateSimNumberUseCase(simOrderRepo = app.repositories.simOrder)

    val validatePortInMsisdn: ValidatePortInMsisdnUseCase
        get() = ValidatePortInMsisdnUseCase(simOrderRepo = app.repositories.simOrder)

    val updateOrderWithPortInMsisdn: UpdateOrderWithPortInMsisdnUseCase
        get() = UpdateOrderWithPortInMsisdnUseCase(
            simOrderRepo = app.repositories.simOrder
        )

    val updateOrderWithStartVoucher: UpdateOrderWithStartVoucherUseCase
        get() = UpdateOrderWithStartVoucherUseCase(
            simOrderRepo = app.repositories.simOrder
        )

    val updateBillingAddress: UpdateBillingAddressUseCase
        get() = UpdateBillingAddressUseCase(
            simOrderRepo = app.repositories.simOrder,
        )

    /**
     * The arguments are passed by position, so they must stay in the constructor's order:
     * language, product config repository, characteristics mapper, plan repository, logger.
     */
    internal val mapSalesOrderToSimOrderUseCase: MapSalesOrderToSimOrderUseCase
        get() = MapSalesOrderToSimOrderUseCase(
            app.language,
            app.repositories.productConfig,
            app.useCases.product.mapProductToCharacteristicsUseCase,
            app.repositories.plan,
            app.logger,
        )

    /**
     * Private, so it is reached only through createAndSubmitESimOrder, which pairs it with the
     * sales container's submitOrder.
     */
    private val createESimOrder: CreateESimOrderUseCase
        get() = CreateESimOrderUseCase(
            simOrderRepo = app.repositories.simOrder,
            migrationRepo = app.repositories.migrations,
            language = app.language
        )

    /**
     * Reads createESimOrder through app.useCases.simOrder rather than through this instance, so
     * the app's container must be set up when this getter runs.
     */
    val createAndSubmitESimOrder: CreateAndSubmitESimOrderUseCase
        get() = CreateAndSubmitESimOrderUseCase(
            createOrderUseCase = app.useCases.simOrder.createESimOrder,
            submitOrderUseCase = app.useCases.sales.submitOrder
        )
}
