/*
 * Builds migration and option-change orders through the sales interactor, checks the returned
 * sales order, and turns it into an overview for display. createMigrationOrder and
 * createOptionsOrder each wrap one ManageProductRequest and post it inside a cold Flow, so nothing
 * is sent until the flow is collected, and each collection posts again. Migration results first
 * pass through onCreateMigrationOrderResult, which may stop with AdditionalInfoNeeded when
 * customer data is missing. Otherwise both paths end in createOrderOverview, which resolves the
 * product of every nested order item through specsCache and uses getPlans to pick the starting and
 * ending plan. submitOrder is a separate call that takes the sales order id from an earlier
 * overview.
 */
package co.selrania.base.mybase.migrations.usecases


import co.selrania.base.domain.usecases.sales.CreateOrderUseCase
import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.mybase.SpecsCache
import co.selrania.base.mybase.core.orNullIfEmpty
import co.selrania.base.mybase.core.orNullIfZero
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.data.models.migration.AdditionalInfoNeeded
import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.mybase.migrations.EligibleOption
import co.selrania.base.mybase.migrations.InsufficientCreditException
import co.selrania.base.mybase.migrations.MissingInfo
import co.selrania.base.mybase.migrations.OptionNotExhaustedException
import co.selrania.base.mybase.migrations.OrderOverview
import co.selrania.base.mybase.migrations.OrderOverviewEntry
import co.selrania.base.mybase.migrations.from
import co.selrania.base.data.models.migration.oneTimeDiscountedPrice
import co.selrania.base.data.models.migration.oneTimePrice
import co.selrania.base.data.models.migration.recurrentDiscountPrice
import co.selrania.base.data.models.migration.recurrentDiscountedPrice
import co.selrania.base.data.models.migration.recurrentTotalPrice
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.user.Permission
import co.selrania.base.ocapi.customer.CustomerInteractor
import co.selrania.base.ocapi.sales.SalesInteractor
import co.selrania.base.data.models.sales.ManageProductRequest
import co.selrania.base.ocapi.sales.model.Offer
import co.selrania.base.ocapi.sales.model.OrderItemVo
import co.selrania.base.ocapi.sales.model.SalesOrderVo
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.omapi.model.Product
import co.selrania.base.data.models.product.omapi.isCancellationFee
import co.selrania.base.data.models.product.omapi.isOption
import co.selrania.base.data.models.product.omapi.isPostpaid
import co.selrania.base.repositories.user.model.UserInfo

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * getPlans compares these statuses ignoring case: ACTIVE marks the current plan and MODIFY marks
 * the target plan of a migration.
 */
private const val ACTIVE = "ACTIVE"
private const val MODIFY = "MODIFY"

/**
 * ADDED, ADD and DISCONNECT are the item statuses that put an option into the overview; ADD and
 * DISCONNECT are also the actions set on outgoing option offers.
 */
private const val ADDED = "ADDED"
private const val DISCONNECT = "DISCONNECT"
private const val ADD = "ADD"

/**
 * A validation with this problem type on a migration order means customer data must be checked
 * before the overview is shown.
 */
private const val CUSTOMER_INFO_NOT_FILLED = "CUSTOMER_INFO_NOT_FILLED"

/**
 * Keeps no mutable state between calls; user permissions and language only shape how prices and
 * names are shown.
 */
class CreateOrder12UseCase(
    private val salesInteractor: SalesInteractor,
    private val customerInteractor: CustomerInteractor,
    private val specsCache: SpecsCache,
    private val user: UserInfo,
    private val language: Language,
) : CreateOrderUseCase {

    /**
     * The request is built when this is called, but the post happens only when the returned flow
     * is collected; a failed post is thrown to the collector by getOrThrow.
     */
    override fun createMigrationOrder(
        productIdentifier: String,
        offerId: String,
        optionsToEnable: List<String>,
        optionsToDisable: List<String>
    ): Flow<CreateOrderResult> {
        val manageProducts = mutableListOf<ManageProductRequest>()

        // Disconnects come before additions in the option list.
        val options = optionsToDisable.map { Offer(action = DISCONNECT, id = it, type = "OPTION") } +
                optionsToEnable.map { Offer(action = ADD, id = it, type = "OPTION") }

        // Unlike createOptionsOrder, the options are nested under the offer for the new plan
        // rather than sent as top-level order items.
        val offers = listOf(Offer(id = offerId, orderItems = options.orNullIfEmpty()))

        val manageProduct = ManageProductRequest(orderItems = offers, productIdentifier = productIdentifier)

        manageProducts.add(manageProduct)

        return flow {
            val createOrderResult = salesInteractor.suspendPostManageProducts(
                manageProductRequests = manageProducts
            ).getOrThrow()

           emit(onCreateMigrationOrderResult(salesOrderVo = createOrderResult))
        }
    }

    /**
     * Sends the option changes as top-level order items of the product and emits an overview built
     * in OPTION mode, which has no ending plan.
     */
    override fun createOptionsOrder(
        productIdentifier: String,
        optionsToEnable: List<String>,
        optionsToDisable: List<String>
    ): Flow<OrderOverview> {
        val manageProducts = mutableListOf<ManageProductRequest>()

        val offers = optionsToDisable.map { Offer(action = DISCONNECT, id = it, type = "OPTION") } +
                optionsToEnable.map { Offer(action = ADD, id = it, type = "OPTION") }

        val manageProduct = ManageProductRequest(orderItems = offers, productIdentifier = productIdentifier)

        manageProducts.add(manageProduct)

        return flow {
            val createOrderResult = salesInteractor.suspendPostManageProducts(
                manageProductRequests = manageProducts,
            )

            // Both checks run before getOrThrow, so a failure matching one of these texts surfaces
            // as that exception rather than as the generic failure; insufficient credit is checked
            // first.
            with(createOrderResult) {
                throwIfErrorContains(InsufficientCreditException, "InsufficientCreditException")
                throwIfErrorContains(OptionNotExhaustedException, "not expired or not exhausted")
            }

            val salesOrderVo = createOrderResult.getOrThrow()

            emit(value = createOrderOverview(
                salesOrderVo = salesOrderVo,
                salesOrderType = SalesOrderType.OPTION
            ))
        }
    }

    /**
     * Returns AdditionalInfoNeeded only when a missing field is relevant to this order; in every
     * other case it returns the full overview.
     */
    private suspend fun onCreateMigrationOrderResult(
        salesOrderVo: SalesOrderVo
    ): CreateOrderResult = coroutineScope {
        val additionalInfoNeeded = salesOrderVo
            .validations
            .orEmpty()
            .any { it.typeOfProblem == CUSTOMER_INFO_NOT_FILLED }

        val product = getPlans(
            salesOrderVo = salesOrderVo,
            salesOrderType = SalesOrderType.MIGRATION
        ).second

        // Without a spec url on the ending plan, or with a spec that does not resolve, the plan
        // counts as not prepaid, so the customer lookup and email check still run.
        val isPrepaid = product?.specurl?.let { specurl ->
            val resolvedProduct = specsCache.suspendGetProduct(specurl)
            resolvedProduct != null && !isPostpaid(resolvedProduct)
        } ?: false

        // The customer lookups run only when validation flagged missing info or the new plan is
        // not prepaid.
        if (additionalInfoNeeded || !isPrepaid) {
            // Both requests run at the same time in this coroutineScope; if either one fails,
            // getOrThrow throws and the scope cancels the other.
            val customerInfoResponse = async {
                customerInteractor.suspendGetCustomerInformation().getOrThrow()
            }

            val customerContactResponse = async  {
                customerInteractor.suspendGetRetrieveCustomerContact().getOrThrow()
            }

                val rrnMissing = customerInfoResponse.await().rrn.isNullOrBlank()
                val customerCardIdNumberMissing = customerInfoResponse.await().cardIdNumber.isNullOrBlank()
                // Null contact details or a null email list count as missing, and so does an empty
                // list, since all() is true for it. For example, two emails with one blank and one
                // filled are not missing.
                val customerEmailsMissingOrBlank = customerContactResponse.await()
                    .contactdetails
                    ?.contactinfo
                    ?.emails
                    ?.all { emailInfo ->
                        emailInfo.value.isNullOrBlank()
                    } ?: true

            if (rrnMissing || customerCardIdNumberMissing || customerEmailsMissingOrBlank) {
                // Each field is reported only for its own reason. If a prepaid order was flagged
                // and only its emails are blank, the list is empty and the code falls through to
                // the overview.
                val additionalInformation = listOfNotNull(
                    if (additionalInfoNeeded && rrnMissing) MissingInfo.NRN else null,
                    if (additionalInfoNeeded && customerCardIdNumberMissing) MissingInfo.CARD_ID_NUMBER else null,
                    if (!isPrepaid && customerEmailsMissingOrBlank) MissingInfo.EMAIL else null,
                )

                if (additionalInformation.isNotEmpty()) {
                    return@coroutineScope AdditionalInfoNeeded(fieldsToComplete = additionalInformation)
                }
            }
        }

        createOrderOverview(
            salesOrderVo = salesOrderVo,
            salesOrderType = SalesOrderType.MIGRATION
        )
    }

    /**
     * Resolves the products once into orderProducts and derives plans, options, cancellations and
     * totals from that map.
     */
    private suspend fun createOrderOverview(
        salesOrderVo: SalesOrderVo,
        salesOrderType: SalesOrderType
    ): OrderOverview {
        // The sales order must carry an id; a null id throws IllegalArgumentException.
        val salesOrderId = requireNotNull(salesOrderVo.id)

        // A failed eligibility check is not fatal: getOrNull yields null, which makes
        // isSummaryRequired false.
        val contactSummaryValidity = salesInteractor
            .suspendCheckContractSummaryGenerationEligibility(salesOrderId).getOrNull()

        val isContractChangeRequired = contactSummaryValidity?.required == true

        // Collects the given item and all of its nested order items, at any depth
        fun flattenOrderItems(vo: OrderItemVo, list: MutableList<OrderItemVo>): List<OrderItemVo> {
            list.add(vo)
            vo.orderItems?.forEach { flattenOrderItems(it, list) }

            return list
        }

        val flattenedOrderItems = salesOrderVo.lineItems.orEmpty()
            .flatMap { lineItem -> lineItem.orderItems.orEmpty() }
            .flatMap { orderItem -> flattenOrderItems(orderItem, mutableListOf()) }

        // Product lookups run one after another. An item with no spec url maps to null, so later
        // steps must check for null before using the product.
        val orderProducts = flattenedOrderItems.associateWith { orderItem ->
            orderItem.specurl?.let { specUrl -> specsCache.suspendGetProduct(specUrl) }
        }

        val userLanguage = language.value

        val showExclVat = user.hasPermissions(permission = Permission.SEE_PRICES_EXCL_VAT)

        val statusesOfInterest = listOf(ADDED, ADD, DISCONNECT)

        // An entry is kept only if its product is an option and its status matches one of
        // statusesOfInterest, ignoring case. Items with no status are dropped, and so is any entry
        // for which EligibleOption.from returns null.
        val options = orderProducts
            .filterValues { it != null && isOption(it) }
            .filterKeys {  it.status?.let { status -> statusesOfInterest.any { status.equals(it, ignoreCase = true) } == true }
                ?: false }
            .mapNotNull { (key, value) ->
                EligibleOption.from(
                    orderItem = key,
                    language = userLanguage,
                    product = value!!,
                    showExclVat = showExclVat,
                )
            }

        val (startingPlan, endingPlan) = getPlans(salesOrderVo, salesOrderType = salesOrderType)

        // The tax-excluded or tax-included totals are chosen by the user's VAT permission; either
        // may be null.
        val order = when {
            showExclVat -> salesOrderVo.prices?.taxExclPrices
            else -> salesOrderVo.prices?.taxInclPrices
        }

        val toBeCancelled = orderProducts
            .filterValues { value -> value != null && isCancellationFee(product = value) }

        // For each cancellation-fee item, finds the first item whose direct children include an
        // item with the same id, ignoring case. It reports that parent's product id, or its
        // hwcvpItemCode when there is no product; fee items with no such parent are dropped.
        val toBeCancelledProductIds = toBeCancelled
            .keys
            .mapNotNull { orderItem ->
                orderProducts.entries
                    .find { entry ->
                        entry.key.orderItems?.any { it.id.equals(other = orderItem.id, ignoreCase = true) } ?: false
                    }?.let { entry -> entry.value?.productid ?: entry.key.hwcvpItemCode }
            }

        // Requires the starting plan to resolve to a product; getValue and !! throw otherwise. The
        // same holds for the ending plan when there is one.
        val startingOffer = startingPlan.toOrderOverviewEntry(
            language = userLanguage,
            showExclVat = showExclVat,
            product = orderProducts.getValue(startingPlan)!!,
        )

        val endingOffer = endingPlan?.toOrderOverviewEntry(
            language = userLanguage,
            showExclVat = showExclVat,
            product = orderProducts.getValue(endingPlan)!!,
        )

        // Falls back to the whole prices block when the selected tax variant is missing or has no
        // one-time price.
        val oneTimePrice = order?.oneTimePrice() ?: salesOrderVo.prices?.oneTimePrice()

        val oneTimeCurrency = order?.currency ?: salesOrderVo.prices?.currency

        val oneTimeDiscountedPrice = Price.from(
            value = oneTimePrice,
            currency = oneTimeCurrency,
            type = PriceType.OneTime,
            isTaxIncluded = true
        )

        val recurrentDiscountedPrice = order?.recurrentDiscounted ?: salesOrderVo.prices?.recurrentDiscounted

        val recurrentDiscountedCurrency = order?.currency ?: salesOrderVo.prices?.currency

        // The tax-included flag follows the new plan's product when present, else the starting
        // plan: true for prepaid, false for postpaid, whatever showExclVat is.
        val recurrentDiscountedPriceEntry = Price.from(
            value = recurrentDiscountedPrice.safeToDouble(),
            currency = recurrentDiscountedCurrency,
            type = PriceType.Recurrent,
            isTaxIncluded = endingOffer?.product?.let { product -> !isPostpaid(product) }
                ?: !isPostpaid(startingOffer.product)
        )

        return OrderOverview(
            id = salesOrderId,
            oldOffer = startingOffer,
            newOffer = endingOffer,
            options = options,
            oneTimePrice = oneTimeDiscountedPrice,
            recurrentPrice = recurrentDiscountedPriceEntry,
            toBeCancelledProductIds = toBeCancelledProductIds,
            isSummaryRequired = isContractChangeRequired
        )
    }

    /**
     * Returns the starting plan and, only for MIGRATION, the ending plan; when a required plan is
     * missing it throws instead of returning null.
     */
    internal fun getPlans(
        salesOrderVo: SalesOrderVo,
        salesOrderType: SalesOrderType
    ): Pair<OrderItemVo, OrderItemVo?> {
        return when (salesOrderType) {
            SalesOrderType.MIGRATION -> {
                var startingPlan: OrderItemVo? = null
                var endingPlan: OrderItemVo? = null

                // Each line item overwrites both variables, and the loop stops only at a line item
                // holding both. For example, if item one has only the ACTIVE plan and item two
                // only the MODIFY plan, startingPlan ends null and checkNotNull throws.
                for (lineItem in salesOrderVo.lineItems.orEmpty()) {
                    startingPlan =
                        lineItem
                            .orderItems
                            ?.firstOrNull { orderItem ->
                                orderItem.status.equals(ACTIVE, ignoreCase = true)
                            }

                    endingPlan =
                        lineItem
                            .orderItems
                            ?.firstOrNull { orderItem ->
                                orderItem.status.equals(MODIFY, ignoreCase = true)
                            }

                    if (startingPlan != null && endingPlan != null) break
                }

                checkNotNull(startingPlan) { "Expected to find a plan with status $ACTIVE." } to
                        checkNotNull(endingPlan) { "Expected to find a plan with status $MODIFY." }
            }
            // Takes the first order item of the first line item that has an order item list.
            // first() throws NoSuchElementException when those lists are empty, and a null
            // lineItems list fails checkNotNull.
            SalesOrderType.OPTION -> {
                checkNotNull(
                    salesOrderVo.lineItems
                        ?.mapNotNull { it.orderItems }
                        ?.flatten()
                        ?.first()
                ) { "Expected to find a plan." } to
                        null
            }
        }
    }

    /**
     * The submit error check runs before getOrThrow, so a failure with that error code is raised
     * as OptionNotExhaustedException.
     */
    override fun submitOrder(id: String): Flow<SalesOrderVo> {
        return flow {
            salesInteractor.suspendPostSubmitSalesOrderv2salesorderssalesOrderIdsubmit(salesOrderId = id)
                .also {
                    it.throwIfErrorContains(OptionNotExhaustedException, "OCAPI-ERR-ODSO212")
                }
                .also {  emit(it.getOrThrow()) }
        }
    }

    /**
     * Builds one plan entry for the overview, with prices taken from this order item and the name
     * taken from the given product.
     */
    private suspend fun OrderItemVo.toOrderOverviewEntry(
        language: String,
        product: Product,
        showExclVat: Boolean
    ) : OrderOverviewEntry {
        val price = when {
            showExclVat -> prices?.taxExclPrices
            else -> prices?.taxInclPrices
        }

        // When orderNullIfZero maps the discount to null, no discounted price is set and no
        // discount names are looked up.
        val discountRecurrent = prices?.let { it.recurrentDiscountPrice(isExcludingVAT = showExclVat) }
            ?.orNullIfZero()

        val discountedPrice = discountRecurrent?.let {
            Price.from(
                value = prices.recurrentDiscountedPrice(isExcludingVAT = showExclVat).safeToDouble(),
                currency = this.prices?.currency,
                type = PriceType.Recurrent,
                isTaxIncluded = true
            )
        }

        // Discount names are collected only when a discounted price exists; discounts whose spec
        // url is null or blank are skipped.
        val discounts = discountedPrice?.let {
            this.discountItems?.discounts?.mapNotNull { discount ->
                discount.specurl?.takeIf { it.isNotBlank() }?.let { specUrl ->
                    specsCache.suspendGetProduct(specUrl).localizedcontent.forLanguage(language)?.name
                }
            }
        }

        // The name falls back to the order item's own name, and the currency falls back from the
        // selected tax variant to the prices block.
        return OrderOverviewEntry(
            id = product.productid,
            name = product.localizedcontent.forLanguage(language)?.name ?: this.name,
            oneTimePrice = prices?.let { it.oneTimeDiscountedPrice(isExcludingVAT = showExclVat) },
            recurrentPrice = prices?.let { it.recurrentTotalPrice(isExcludingVAT = showExclVat) },
            recurrentDiscountedPrice = discountedPrice,
            currency = price?.currency ?: prices?.currency,
            discountNames = discounts,
            externalId = specurl,
            product = product,
        )
    }

    /**
     * Selects how getPlans finds the plans and whether the overview has an ending plan.
     */
    enum class SalesOrderType {
        MIGRATION,
        OPTION
                ;

        fun isMigration() = this == MIGRATION
        fun isOption() = this == OPTION
    }
}
