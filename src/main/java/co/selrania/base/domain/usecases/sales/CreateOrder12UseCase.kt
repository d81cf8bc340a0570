/*
 * Builds sales orders for plan migrations and option changes, turns the returned sales order into
 * an overview or a request for missing customer details, and submits finished orders. The public
 * methods return cold flows: each sends its request through SalesApiDataSource only when
 * collected, converts known error codes into domain exceptions, and emits one result.
 * createOrderOverview is shared by both order kinds; it flattens the order's nested items, looks
 * up each item's product, and picks the plans through getPlans according to SalesOrderType. The
 * user's permissions decide whether prices come from the tax-excluded or tax-included price sets.
 */
package co.selrania.base.domain.usecases.sales

import co.selrania.base.data.datasources.CustomerApiDataSource
import co.selrania.base.data.datasources.ProductConfigApiDataSource
import co.selrania.base.data.datasources.SalesApiDataSource
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.migration.AdditionalInfoNeeded
import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.data.models.migration.EligibleOption
import co.selrania.base.data.models.migration.MissingInfo
import co.selrania.base.data.models.migration.OrderOverview
import co.selrania.base.data.models.migration.OrderOverviewEntry
import co.selrania.base.data.models.migration.from
import co.selrania.base.data.models.migration.oneTimeDiscountedPrice
import co.selrania.base.data.models.migration.oneTimePrice
import co.selrania.base.data.models.migration.recurrentDiscountPrice
import co.selrania.base.data.models.migration.recurrentDiscountedPrice
import co.selrania.base.data.models.migration.recurrentTotalPrice
import co.selrania.base.data.models.orNullIfEmpty
import co.selrania.base.data.models.orNullIfZero
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.data.models.product.omapi.isCancellationFee
import co.selrania.base.data.models.product.omapi.isOption
import co.selrania.base.data.models.product.omapi.isPostpaid
import co.selrania.base.data.models.sales.ManageProductRequest
import co.selrania.base.data.models.sales.Offer
import co.selrania.base.data.models.sales.OrderItemVo
import co.selrania.base.data.models.sales.SalesOrderVo
import co.selrania.base.data.repositories.InsufficientCreditException
import co.selrania.base.data.repositories.OptionNotExhaustedException
import co.selrania.base.data.repositories.PostpaidToPrepaidMigrationException
import co.selrania.base.data.repositories.SamePlanMigrationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements CreateOrderUseCase; user and language are fixed per instance, so every overview it
 * builds uses one price basis and one content language.
 */
class CreateOrder12UseCase(
    private val salesInteractor: SalesApiDataSource,
    private val customerInteractor: CustomerApiDataSource,
    private val productConfigApiDataSource: ProductConfigApiDataSource,
    private val user: UserInfo,
    private val language: Language,
) : CreateOrderUseCase {

    override fun createMigrationOrder(
        productIdentifier: String,
        offerId: String,
        optionsToEnable: List<String>,
        optionsToDisable: List<String>,
    ): Flow<CreateOrderResult> {
        // Disconnects are placed before additions in the combined list, each keeping its input
        // order.
        val disconnect = optionsToDisable.map { Offer(action = "DISCONNECT", id = it, type = "OPTION") }
        val enable = optionsToEnable.map { Offer(action = "ADD", id = it, type = "OPTION") }
        // The options are nested under one top-level offer for the target plan; orNullIfEmpty
        // sends null instead of an empty nested list when no options change.
        val manageProductRequest = ManageProductRequest(
            offers = listOf(
                Offer(
                    id = offerId,
                    offers = (disconnect + enable).orNullIfEmpty(),
                ),
            ),
            productIdentifier = productIdentifier,
        )

        // The request above is built when this method is called, but the network call runs only
        // when the flow is collected, once per collection.
        return flow {
            salesInteractor
                .suspendPostManageProducts(manageProductRequests = listOf(manageProductRequest))
                .throwIfErrorContains(
                    SamePlanMigrationException(offerId),
                    listOf(ErrorCodes.SamePlanMigration0, ErrorCodes.SamePlanMigration1),
                )
                .throwIfErrorContains(PostpaidToPrepaidMigrationException(offerId), ErrorCodes.PostpaidToPrepaidMigration)
                .getOrThrow()
                .let { emit(onCreateMigrationOrderResult(it)) }
        }
    }

    override fun createOptionsOrder(
        productIdentifier: String,
        optionsToEnable: List<String>,
        optionsToDisable: List<String>,
    ): Flow<OrderOverview> {
        val disconnect = optionsToDisable.map { Offer(action = "DISCONNECT", id = it, type = "OPTION") }
        val enable = optionsToEnable.map { Offer(action = "ADD", id = it, type = "OPTION") }
        // Unlike a migration, the option offers sit at the top level with no wrapping plan offer,
        // and an empty list is sent as is.
        val manageProductRequest = ManageProductRequest(
            offers = disconnect + enable,
            productIdentifier = productIdentifier,
        )

        return flow {
            val result = salesInteractor.suspendPostManageProducts(manageProductRequests = listOf(manageProductRequest))
            // Both error checks run on the same result before getOrThrow, so a matching error
            // message is raised as its domain exception rather than as the generic failure.
            result.throwIfErrorContains(InsufficientCreditException, "InsufficientCreditException")
            result.throwIfErrorContains(OptionNotExhaustedException, "not expired or not exhausted")
            emit(createOrderOverview(result.getOrThrow(), SalesOrderType.OPTION))
        }
    }

    /**
     * Returns AdditionalInfoNeeded only when a required customer detail is absent; otherwise it
     * returns the migration overview.
     */
    private suspend fun onCreateMigrationOrderResult(salesOrderVo: SalesOrderVo): CreateOrderResult = coroutineScope {
        val isCustomerInfoNotFilled = salesOrderVo
            .validations
            .orEmpty()
            .any { it.typeOfProblem == "CUSTOMER_INFO_NOT_FILLED" }

        // getPlans throws unless one line item holds both an ACTIVE and a MODIFY plan, so reaching
        // this line means both were found.
        val newPlan = getPlans(salesOrderVo, SalesOrderType.MIGRATION).second
        // A plan without a specurl counts as not prepaid, which sends the flow into the customer
        // checks below.
        val isNewPlanPrepaid = newPlan
            ?.specurl
            ?.let { productConfigApiDataSource.suspendGetProduct(it) }
            ?.let { !it.isPostpaid() }
            ?: false

        // Customer data is needed only when the order reports missing customer info or the new
        // plan is not prepaid; the two lookups run concurrently and either failure propagates
        // through getOrThrow.
        if (isCustomerInfoNotFilled || !isNewPlanPrepaid) {
            val customerDeferred = async { customerInteractor.suspendGetCustomerInformation().getOrThrow() }
            val contactDeferred = async { customerInteractor.suspendGetRetrieveCustomerContact().getOrThrow() }

            val missingNrn = customerDeferred.await().rrn.isNullOrBlank()
            val missingIdCard = customerDeferred.await().cardIdNumber.isNullOrBlank()
            val contactDetails = contactDeferred.await().contactdetails
            // Email counts as missing when there are no contact details, no email list, or no
            // email with a non-blank value.
            val missingEmail = contactDetails
                ?.contactinfo
                ?.emails
                ?.none { !it.value.isNullOrBlank() }
                ?: true

            if (missingNrn || missingIdCard || missingEmail) {
                // Each gap is reported only when its condition applies: NRN and ID card need the
                // CUSTOMER_INFO_NOT_FILLED validation, and email needs a postpaid plan. For
                // example, with no validation problem, a postpaid plan and only the NRN missing,
                // the list is empty and the overview is returned.
                return@coroutineScope listOfNotNull(
                    MissingInfo.NRN.takeIf { isCustomerInfoNotFilled && missingNrn },
                    MissingInfo.CARD_ID_NUMBER.takeIf { isCustomerInfoNotFilled && missingIdCard },
                    MissingInfo.EMAIL.takeIf { !isNewPlanPrepaid && missingEmail },
                )
                    .takeIf { it.isNotEmpty() }
                    ?.let { AdditionalInfoNeeded(it) }
                    ?: createOrderOverview(salesOrderVo, SalesOrderType.MIGRATION)
            }
        }

        createOrderOverview(salesOrderVo, SalesOrderType.MIGRATION)
    }

    internal suspend fun createOrderOverview(
        salesOrderVo: SalesOrderVo,
        salesOrderType: SalesOrderType,
    ): OrderOverview {
        // A failed eligibility call is treated as not required rather than failing the overview; a
        // null order id throws here.
        val contractSummaryRequired = salesInteractor
            .suspendCheckContractSummaryGenerationEligibility(requireNotNull(salesOrderVo.id))
            .getOrNull()
            ?.required
            ?: false

        // Maps every item at any depth to its product, fetched one by one; items without a specurl
        // map to null.
        val orderItems = salesOrderVo.lineItems
            .orEmpty()
            .flatMap { it.orderItems ?: emptyList() }
            .flatMap { orderItem -> flattenOrderItems(orderItem, mutableListOf()) }
            .associateWith { orderItem -> orderItem.specurl?.let { productConfigApiDataSource.suspendGetProduct(it) } }

        val language = language.value
        val isExclVat = user.hasPermissions(Permission.SEE_PRICES_EXCL_VAT)

        val optionStatuses = listOf("ADDED", "ADD", "DISCONNECT")
        val eligibleOptions = orderItems
            .filter { (_, product) -> product?.isOption() ?: false }
            .filter { (orderItem, _) -> optionStatuses.any { it.equals(orderItem.status, true) } }
            .mapNotNull { (orderItem, product) -> EligibleOption.from(orderItem, language, product!!, isExclVat) }

        val plans = getPlans(salesOrderVo, salesOrderType)
        val summary = salesOrderVo.prices.let { if (isExclVat) it?.taxExclPrices else it?.taxInclPrices }

        // A cancellation fee is reported with the product id of the item that contains it.
        val cancellationFees = orderItems
            .filter { (_, product) -> product?.isCancellationFee() ?: false }
            .mapNotNull { (fee, _) ->
                orderItems.entries
                    .find { (orderItem) -> orderItem.orderItems?.any { it.id.equals(fee.id, true) } ?: false }
                    .let { parent -> parent?.value?.productid ?: parent?.key?.hwcvpItemCode }
            }

        // Throws if the current plan item has no specurl, because its product is then null.
        val plan1 = orderItems.getValue(plans.first)!!
        val orderOverviewEntry1 = plans.first.toOrderOverviewEntry(language, plan1, isExclVat)
        val orderOverviewEntry2 = plans.second?.let { it.toOrderOverviewEntry(language, orderItems.getValue(it)!!, isExclVat) }
        // True when the current and new plan entries have the same product id, ignoring case; it
        // is false for an options order, which has no new plan.
        val productChanged = orderOverviewEntry1.product.productid.equals(orderOverviewEntry2?.product?.productid, true)

        return OrderOverview(
            id = salesOrderVo.id!!,
            currentPlan = orderOverviewEntry1,
            newPlan = orderOverviewEntry2,
            options = eligibleOptions,
            isAlreadyOnNewPlan = productChanged,
            oneTimePrice = Price.from(
                amount = summary?.oneTimePrice() ?: salesOrderVo.prices?.oneTimePrice(),
                currencyCode = summary?.currency ?: salesOrderVo.prices?.currency,
                type = PriceType.OneTime,
            ),
            monthlyPrice = Price.from(
                amount =  (summary?.recurrentDiscounted ?: salesOrderVo.prices?.recurrentDiscounted).safeToDouble(),
                currencyCode = summary?.currency ?: salesOrderVo.prices?.currency,
                type = PriceType.Recurrent,
            ),
            productsWithTerminationFee = cancellationFees,
            hasContractSummary = contractSummaryRequired,
        )
    }

    // Adds the item and all of its nested items to the list.
    private fun flattenOrderItems(orderItem: OrderItemVo, list: MutableList<OrderItemVo>): List<OrderItemVo> {
        list.add(orderItem)
        orderItem.orderItems?.forEach { flattenOrderItems(it, list) }
        return list
    }

    private fun getPlans(
        salesOrderVo: SalesOrderVo,
        salesOrderType: SalesOrderType,
    ): Pair<OrderItemVo, OrderItemVo?> {
        // Returns the current plan first; the second element is set only for migrations.
        when (salesOrderType) {
            SalesOrderType.MIGRATION -> {
                var currentPlan: OrderItemVo? = null
                var newPlan: OrderItemVo? = null

                // Stops at the first line item holding both the active and the modified plan.
                salesOrderVo.lineItems?.firstOrNull {
                    // The predicate reassigns both variables for every line item examined. If none
                    // matches, they keep the last item's values, where at least one is null, so
                    // the checks below throw.
                    currentPlan = it.orderItems?.find { item -> item.status.equals("ACTIVE", true) }
                    newPlan = it.orderItems?.find { item -> item.status.equals("MODIFY", true) }
                    currentPlan != null && newPlan != null
                }

                return checkNotNull(currentPlan) { "Expected to find a plan with status ACTIVE." } to
                    checkNotNull(newPlan) { "Expected to find a plan with status MODIFY." }
            }

            SalesOrderType.OPTION -> {
                // Takes the first order item of the first line item that has an order item list.
                // Missing line items fail the null check; an empty result makes first throw
                // NoSuchElementException.
                val currentPlan = salesOrderVo
                    .lineItems
                    ?.mapNotNull { it.orderItems }
                    ?.flatten()
                    ?.first()

                return checkNotNull(currentPlan) {
                    "Expected to find a plan."
                } to null
            }
        }
    }

    private suspend fun OrderItemVo.toOrderOverviewEntry(
        language: String,
        product: Product,
        isExclVat: Boolean,
    ): OrderOverviewEntry {
        val vatPrices = prices?.let { if (isExclVat) it.taxExclPrices else it.taxInclPrices }

        // A zero discount becomes null, so an entry gets a struck price and discount labels only
        // when a recurrent discount actually applies.
        val recurrentDiscountPrice = prices?.recurrentDiscountPrice(isExclVat)?.orNullIfZero()
        val oldPrice = recurrentDiscountPrice?.let {
            Price.from(prices.recurrentDiscountedPrice(isExclVat).safeToDouble(), prices?.currency, PriceType.Recurrent, true)
        }

        val names = oldPrice?.let {
            // Looks up each discount's product by its non-blank specurl, one call each, and keeps
            // only those with a name in the requested language.
            discountItems?.discounts
                ?.mapNotNull { it.specurl }
                ?.filter { it.isNotBlank() }
                ?.map { productConfigApiDataSource.suspendGetProduct(it) }
                ?.mapNotNull { it.localizedcontent.forLanguage(language)?.name }
        }

        return OrderOverviewEntry(
            id = product.productid,
            name = product.localizedcontent.forLanguage(language)?.name ?: name,
            oneTime = prices?.oneTimeDiscountedPrice(isExclVat),
            recurrent = prices?.recurrentTotalPrice(isExclVat),
            recurrentDiscountedPrice = oldPrice,
            currency = vatPrices?.currency ?: prices?.currency,
            discountLabels = names,
            specUrl = specurl,
            product = product,
        )
    }

    /**
     * Converts the matching error code into OptionNotExhaustedException; any other failure is
     * rethrown by getOrThrow.
     */
    override fun submitOrder(id: String): Flow<SalesOrderVo> = flow {
        val result = salesInteractor
            .suspendPostSubmitSalesOrderv2salesorderssalesOrderIdsubmit(salesOrderId = id)
        result.throwIfErrorContains(OptionNotExhaustedException, "OCAPI-ERR-ODSO212")
        emit(result.getOrThrow())
    }

    /**
     * Error codes searched for in failed responses; both same-plan codes map to the same
     * exception.
     */
    private object ErrorCodes {
        const val SamePlanMigration0 = "OCAPI-ERR-ODSO070"
        const val SamePlanMigration1 = "OCAPI-ERR-ODSO201"
        const val PostpaidToPrepaidMigration = "OCAPI-ERR-ODSO126"
    }

    /**
     * Selects how getPlans finds the plans: MIGRATION expects an ACTIVE and a MODIFY plan, OPTION
     * uses the first order item.
     */
    internal enum class SalesOrderType {
        MIGRATION,
        OPTION,
        ;

        val isMigration: Boolean get() = this == MIGRATION
        val isOption: Boolean get() = this == OPTION
    }
}
