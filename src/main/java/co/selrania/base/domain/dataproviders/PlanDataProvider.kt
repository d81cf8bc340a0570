/*
 * Produces the plan, option, eligible-plan, order-review and handset contract data for the active
 * mobile line, and creates and submits option and plan orders. Most public methods build a cold
 * flow that reads the active msisdn or user details when it is collected. They then combine
 * several repository flows and pass the latest values to a mapper or builder, and the result goes
 * through toMyBaseResultFlow on the client coroutine scope. Several of these flows check a
 * migration permission in onStart, which runs before any repository call. The internal helpers
 * group options into review categories, build the exceeding-rate item and choose the change-plan
 * call to action.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.api.core.FetchPolicy.CACHE_ELSE_NETWORK
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.mapToMyBaseResult
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.core.validation.EidCardNumberValidator
import co.selrania.base.core.validation.NrnValidator
import co.selrania.base.data.models.round
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.Permission.INVOICES_VIEW
import co.selrania.base.data.models.customer.Permission.MIGRATIONS_CHANGE_OPTIONS
import co.selrania.base.data.models.customer.Permission.MIGRATIONS_CHANGE_PLAN
import co.selrania.base.data.models.customer.Permission.MIGRATIONS_SEE_ELIGIBLE_OPTIONS
import co.selrania.base.data.models.customer.Permission.MIGRATIONS_SEE_ELIGIBLE_PLANS
import co.selrania.base.data.models.customer.Permission.SEE_PRICES_EXCL_VAT
import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.data.models.migration.EligibleOption
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.EligibleOptionStatus.Active
import co.selrania.base.data.models.migration.EligibleOptionStatus.ToActivate
import co.selrania.base.data.models.migration.EligibleOptionStatus.ToDeactivate
import co.selrania.base.data.models.migration.HandsetContractData
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.data.models.migration.UpdatedCustomer
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.ChangePlanCTA
import co.selrania.base.data.models.product.EligibleOptionsOverviewData
import co.selrania.base.data.models.product.EligiblePlansOverviewData
import co.selrania.base.data.models.product.PlanCharacteristic
import co.selrania.base.data.models.product.PlanDetailData
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.Rate
import co.selrania.base.data.models.sales.ReviewOptionCategory
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.data.models.sales.ReviewOrderPlanData
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.repositories.InvoicesRepository
import co.selrania.base.data.repositories.MigrationsRepository
import co.selrania.base.data.repositories.MobileLineRepository
import co.selrania.base.data.repositories.UsageRepository
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/**
 * Each dependency defaults to the matching entry on app, so only app has to be passed. Any of them
 * can be replaced by passing it explicitly.
 */
class PlanDataProvider(
    private val app: MyBaseApp,
    private val migrationRepository: MigrationsRepository = app.repositories.migrations,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
    private val userRepository: UserRepository = app.repositories.user,
    private val usageRepository: UsageRepository = app.repositories.usage,
    private val mobileLineRepository: MobileLineRepository = app.repositories.mobileLines,
    private val invoiceService: InvoicesRepository = app.repositories.invoices,
    private val usageLimitsDataProvider: UsageLimitsDataProvider = app.dataProviders.usageLimits
) : IDataProvider {

    /**
     * In-memory set of plan order ids; [submitOrder] passes to the repository whether the submitted order is in it.
     */
    internal val createdPlanOrders: MutableSet<String> by lazy { mutableSetOf() }

    /**
     * Combines the current plan and options, the usage and the out-of-bundle state into a
     * PlanDetailData. The policy applies only to the plan request, and the other two sources
     * always use CACHE_ELSE_NETWORK.
     */
    fun getPlanDetailData(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<PlanDetailData> = flow {
        // This is read inside the flow body, so each collection uses whatever line is active at
        // that moment.
        val launchMsisdn = app.getActiveMsisdnOrThrow()
        // The price display permission comes from the primary user, not the active user, and the
        // !! throws NullPointerException when there is no primary user.
        val permission = userRepository.getPrimaryUser()!!.hasPermission(SEE_PRICES_EXCL_VAT)

        // combine emits only after all three sources have emitted once, then emits again on every
        // later value from any of them. Usage goes through mapToMyBaseResult so it arrives in the
        // same result form as the other sources.
        emitAll(
            combine(
                migrationRepository.getPlanAndOptions(
                    policy = policy,
                    msisdn = launchMsisdn,
                    language = app.language,
                    showPriceExclVat = permission
                ),
                usageRepository.getUsage(CACHE_ELSE_NETWORK, launchMsisdn).mapToMyBaseResult(),
                usageLimitsDataProvider.getOutOfBundleStateOrNull(CACHE_ELSE_NETWORK),
                PlanDetailDataMapper(this@PlanDataProvider)::invoke
            )
        )
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * Uses the same three sources as getPlanDetailData, but the mapper also receives the
     * SEE_PRICES_EXCL_VAT flag.
     */
    fun getPlanOverviewData(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<PlanOverviewData> = flow {
        val launchMsisdn = app.getActiveMsisdnOrThrow()
        val permission = userRepository.getPrimaryUser()!!.hasPermission(SEE_PRICES_EXCL_VAT)

        // Other methods reuse this flow for the current plan as an input, so changes to its
        // sources affect the option, eligible-plan, order and handset flows too.
        emitAll(
            combine(
                migrationRepository.getPlanAndOptions(
                    policy = policy,
                    msisdn = launchMsisdn,
                    language = app.language,
                    showPriceExclVat = permission
                ),
                usageRepository.getUsage(CACHE_ELSE_NETWORK, launchMsisdn).mapToMyBaseResult(),
                usageLimitsDataProvider.getOutOfBundleStateOrNull(CACHE_ELSE_NETWORK),
                PlanOverviewDataMapper(permission, this@PlanDataProvider)::invoke
            )
        )
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * Builds the eligible options overview from the eligible options, this class's own plan
     * overview flow and the raw usage flow, which here is not passed through mapToMyBaseResult.
     */
    fun getOptionsOverview(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<EligibleOptionsOverviewData> = flow {
        val launchMsisdn = app.getActiveMsisdnOrThrow()
        val permission = userRepository.getPrimaryUser()!!.hasPermission(SEE_PRICES_EXCL_VAT)

        emitAll(
            combine(
                migrationRepository.getEligibleOptions(
                    policy = policy,
                    msisdn = launchMsisdn,
                    language = app.language,
                    showPriceExclVat = permission
                ),
                getPlanOverviewData(CACHE_ELSE_NETWORK),
                usageRepository.getUsage(CACHE_ELSE_NETWORK, launchMsisdn),
                EligibleOptionsOverviewBuilder()::invoke
            )
        )
    }.onStart {
        // onStart runs before the flow body, so without MIGRATIONS_SEE_ELIGIBLE_OPTIONS no
        // repository request is started.
        userRepository.getActiveUser()!!.hasPermissionOrThrow(MIGRATIONS_SEE_ELIGIBLE_OPTIONS)
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * Returns a flow with the ReviewOrderData used to create the options overview order.
     * @param optionsToEnable The ids of the options to enable.
     * @param optionsToDisable The ids of the options to disable.
     */
    fun createOptionsOrder(
        optionsToEnable: List<String>,
        optionsToDisable: List<String>
    ): MyBaseFlow<ReviewOrderData> = flow {
        // unwrap().first() suspends until the first user details arrive and ignores later updates.
        val userDetails = userRepository.getActiveUserDetails(CACHE_ELSE_NETWORK).unwrap().first()
        // The msisdn comes from the user's phone number via to04 instead of from
        // getActiveMsisdnOrThrow.
        val launchMsisdn = userDetails.phoneNumber.to04()
        val hasSeePricesExclVatPermission = userDetails.hasPermissions(SEE_PRICES_EXCL_VAT)

        // The order request is one of the combined flows, so every collection of this cold flow
        // runs the body again and makes a new options order. The other four sources supply the
        // eligible options, the plan overview, the raw plan and options, and the usage that
        // OptionsOrderBuilder needs.
        emitAll(
            combine(
                migrationRepository.createOptionsOrder(
                    user = userDetails,
                    language = app.language,
                    optionsToEnable = optionsToEnable,
                    optionsToDisable = optionsToDisable
                ),
                migrationRepository.getEligibleOptions(
                    policy = CACHE_ELSE_NETWORK,
                    msisdn = launchMsisdn,
                    language = app.language,
                    showPriceExclVat = hasSeePricesExclVatPermission
                ),
                getPlanOverviewData(CACHE_ELSE_NETWORK).unwrap(),
                migrationRepository.getPlanAndOptions(
                    policy = CACHE_ELSE_NETWORK,
                    msisdn = launchMsisdn,
                    language = app.language,
                    showPriceExclVat = hasSeePricesExclVatPermission
                ),
                usageRepository.getUsage(CACHE_ELSE_NETWORK, launchMsisdn),
                OptionsOrderBuilder(userDetails, this@PlanDataProvider)::invoke
            )
        )
    }.onStart {
        // This uses the same MIGRATIONS_CHANGE_OPTIONS check that guards submitOrder.
        userRepository.getActiveUser()!!.hasPermissionOrThrow(MIGRATIONS_CHANGE_OPTIONS)
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * Submits the order with [orderId], clears the cached plan, mobile line and usage data and emits [Unit].
     */
    fun submitOrder(orderId: String): MyBaseFlow<Unit> = flow {
        // The user details are taken once, as in createOptionsOrder.
        val userDetails = userRepository.getActiveUserDetails(CACHE_ELSE_NETWORK).unwrap().first()
        val launchMsisdn = userDetails.phoneNumber.to04()
        // first() waits for the submit result and discards its value. isPlanOrder is true only for
        // ids already in createdPlanOrders.
        migrationRepository.submitOrder(
            user = userDetails,
            language = app.language,
            id = orderId,
            isPlanOrder = createdPlanOrders.contains(orderId)
        ).first()

        // The three caches are cleared only after the submit has produced a value. If the submit
        // throws, nothing is cleared and Unit is never emitted.
        migrationRepository.clearAllCachedPlanData(launchMsisdn)
        mobileLineRepository.clearAllCachedMobileLineData(launchMsisdn)
        usageRepository.clearAllCachedUsageData(launchMsisdn)
        // Exactly one Unit is emitted, after all caches are cleared, and then the flow completes.
        emit(Unit)
    }.onStart {
        // This same MIGRATIONS_CHANGE_OPTIONS check guards every order id, whether or not it is in
        // createdPlanOrders.
        userRepository.getActiveUser()!!.hasPermissionOrThrow(MIGRATIONS_CHANGE_OPTIONS)
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * Lists the plans the user can move to, combined with the current plan overview. The eligible
     * plans are wrapped in EligiblePlanFlow before combining.
     */
    fun getEligiblePlanOverview(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<EligiblePlansOverviewData> = flow {
        val permission = userRepository.getPrimaryUser()!!.hasPermission(SEE_PRICES_EXCL_VAT)
        // The user details are taken once, and the eligible-plans call uses language.value where
        // other calls pass app.language.
        val userDetails = userRepository.getActiveUserDetails(CACHE_ELSE_NETWORK).unwrap().first()

        emitAll(
            combine(
                migrationRepository.getEligiblePlans(
                    policy = policy,
                    user = userDetails,
                    language = app.language.value,
                    showPriceExclVat = permission
                ).let(::EligiblePlanFlow),
                getPlanOverviewData(CACHE_ELSE_NETWORK),
                EligiblePlansOverviewStep()::invoke
            )
        )
    }.onStart {
        // The MIGRATIONS_SEE_ELIGIBLE_PLANS check runs before the user details or eligible plans
        // are requested.
        userRepository.getActiveUser()!!.hasPermissionOrThrow(MIGRATIONS_SEE_ELIGIBLE_PLANS)
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * Uses the same eligible plans and plan overview as getEligiblePlanOverview. The eligible
     * plans flow is passed in unwrapped, and EligiblePlanDetailStep picks the entry using planId.
     */
    fun getEligiblePlanDetail(planId: String, policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<PlanDetailData> = flow {
        val permission = userRepository.getPrimaryUser()!!.hasPermission(SEE_PRICES_EXCL_VAT)
        val userDetails = userRepository.getActiveUserDetails(CACHE_ELSE_NETWORK).unwrap().first()
        emitAll(
            combine(
                migrationRepository.getEligiblePlans(
                    policy = policy,
                    user = userDetails,
                    language = app.language.value,
                    showPriceExclVat = permission
                ),
                getPlanOverviewData(CACHE_ELSE_NETWORK),
                EligiblePlanDetailStep(planId, this@PlanDataProvider)::invoke
            )
        )
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * The order is the caller's [orderFlow], so no second order is made for the same plan.
     */
    private fun getReviewOrderPlans(newPlanId: String, orderFlow: Flow<CreateOrderResult>): Flow<ReviewOrderPlanData> = flow {
        // The user details are fetched again here, separately from the caller's fetch.
        val userDetails = userRepository.getActiveUserDetails(CACHE_ELSE_NETWORK).unwrap().first()
        val hasSeePricesExclVatPermission = userDetails.hasPermission(SEE_PRICES_EXCL_VAT)
        // This emits once the given order, the plan overview and the eligible plans have each
        // emitted. It then re-emits on any of their updates so that ReviewOrderPlanMapper can
        // match newPlanId.
        emitAll(
            combine(
                orderFlow,
                getPlanOverviewData(CACHE_ELSE_NETWORK).unwrap(),
                migrationRepository.getEligiblePlans(
                    policy = CACHE_ELSE_NETWORK,
                    user = userDetails,
                    language = app.language.value,
                    showPriceExclVat = hasSeePricesExclVatPermission
                ),
                ReviewOrderPlanMapper(newPlanId)::invoke
            )
        )
    }

    /**
     * Makes an order for the new plan selected of [newPlanId].
     */
    fun createPlanOrder(newPlanId: String): MyBaseFlow<ReviewOrderData> = flow {
        // Creates an order for newPlanId with no option changes and combines it with everything
        // the review screen data needs.
        val userDetails = userRepository.getActiveUserDetails(CACHE_ELSE_NETWORK).unwrap().first()
        val launchMsisdn = userDetails.phoneNumber.to04()
        // The order request is awaited here, before any other flow is built. filterNotNull skips
        // null results, and first() throws NoSuchElementException if the repository flow completes
        // without a non-null value. flowOf then replays that single result to each collector.
        val createOrderFlow = flowOf(
            migrationRepository.createOrder(
                user = userDetails,
                language = app.language,
                productId = newPlanId,
                optionsToEnable = emptyList(),
                optionsToDisable = emptyList()
            ).filterNotNull().first()
        )
        // The permission is read from the active user details, unlike the primary-user lookup in
        // the overview methods.
        val hasSeePricesExclVatPermission = userDetails.hasPermission(SEE_PRICES_EXCL_VAT)
        val planOverviewFlow = migrationRepository.getPlanAndOptions(
            policy = CACHE_ELSE_NETWORK,
            msisdn = launchMsisdn,
            language = app.language,
            showPriceExclVat = hasSeePricesExclVatPermission
        )
        val getOptionsOverviewFlow = migrationRepository.getEligibleOptions(
            policy = CACHE_ELSE_NETWORK,
            msisdn = launchMsisdn,
            language = app.language,
            showPriceExclVat = hasSeePricesExclVatPermission
        )
        // With INVOICES_VIEW, the invoices are wrapped in EBillingFlow. Otherwise the flow is a
        // constant false, which still emits once so the combine below is not left waiting on a
        // missing source.
        val billsFlow = if (userDetails.hasPermission(INVOICES_VIEW)) {
            EBillingFlow(invoiceService.getInvoices(CACHE_ELSE_NETWORK, launchMsisdn))
        } else {
            flowOf(false)
        }
        // This reuses the single order from createOrderFlow above.
        val reviewOrderPlans = getReviewOrderPlans(newPlanId, createOrderFlow)
        // Five sources are combined. Since createOrderFlow emits only once, any later output is
        // driven by the plan, options, bills or review-plan flows.
        emitAll(
            combine(
                createOrderFlow,
                planOverviewFlow,
                getOptionsOverviewFlow,
                billsFlow,
                reviewOrderPlans,
                PlanOrderBuilder(this@PlanDataProvider)::invoke
            )
        )
    }.onStart {
        // Without MIGRATIONS_CHANGE_PLAN the check runs before createOrder, so no order is made.
        userRepository.getActiveUser()!!.hasPermissionOrThrow(MIGRATIONS_CHANGE_PLAN)
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * Delegates directly to EidCardNumberValidator and makes no repository calls.
     */
    fun validateEIdNumber(eId: String): Boolean = EidCardNumberValidator.validate(eId)

    /**
     * Delegates directly to NrnValidator and makes no repository calls.
     */
    fun validateNrn(nrn: String): Boolean = NrnValidator.validate(nrn)

    /**
     * Every field defaults to null and is passed to the repository unchanged. The msisdn is read
     * when the flow is collected.
     */
    fun updateCustomerData(
        eId: String? = null,
        nrn: String? = null,
        email: String? = null
    ): MyBaseFlow<UpdatedCustomer> = flow {
        emitAll(
            migrationRepository.updateCustomer(
                msisdn = app.getActiveMsisdnOrThrow(),
                cardIdNumber = eId,
                rrn = nrn,
                email = email
            )
        )
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * Only the first detail's rate is used. With an empty list, or a rate whose unit
     * AmountUnit.from does not resolve, the result is an empty list; otherwise it holds one
     * characteristic that carries only a Rate.
     */
    internal fun addExceedingRatesItem(details: List<ProductDetail>): List<PlanCharacteristic> {
        val rate = details.firstOrNull()?.rate
        val unit = AmountUnit.from(rate?.unit)
        return if (rate != null && unit != null) {
            // The cost string goes through safeToDouble and is then passed to round(4) before
            // becoming the rate amount.
            listOf(
                PlanCharacteristic(
                    null,
                    null,
                    Rate(
                        amount = rate.cost.safeToDouble().round(4),
                        currencyCode = rate.currency,
                        unit = unit
                    )
                )
            )
        } else {
            emptyList()
        }
    }

    /**
     * Turns the chosen options into review categories, then sorts them with the weight comparator,
     * which wraps the status comparator.
     */
    internal fun groupOptions(
        options: List<EligibleOption>,
        categories: List<EligibleOptionCategory>
    ): List<ReviewOptionCategory> = buildList {
        // Each option's key is the first category whose options contain its id. Options that match
        // no category get a null key and are skipped below.
        options.groupBy { option ->
            categories.firstOrNull {
                it.options.any { categoryOption ->
                    categoryOption.id == option.id
                }
            }
        }.forEach { (category, categoryOptions) ->
            if (category == null) return@forEach
            // A category that allows several options can give two entries. For example, A Active
            // and B ToActivate form one entry with status Updated, and C ToDeactivate forms
            // another entry with status Removed. An option with any other status goes into neither
            // list.
            if (category.multipleOptionsAllowed) {
                category.toReviewOptionCategory(
                    categoryOptions.filter { it.status == ToActivate || it.status == Active }
                )?.let(::add)

                category.toReviewOptionCategory(
                    categoryOptions.filter { it.status == ToDeactivate }
                )?.let(::add)
            } else {
                // A single-choice category gives at most one entry built from all of its grouped
                // options.
                category.toReviewOptionCategory(categoryOptions)
                    ?.let(::add)
            }
        }
    }.sortedWith(GroupOptionsWeightComparator(GroupOptionsStatusComparator()))

    /**
     * Returns null when nothing is left to show, so groupOptions adds nothing for empty or fully
     * filtered lists.
     */
    private fun EligibleOptionCategory.toReviewOptionCategory(
        options: List<EligibleOption>
    ): ReviewOptionCategory? {
        // all is true on an empty list, so an empty input is labelled Added. It is then dropped by
        // the empty check further down.
        val status = when {
            options.all { it.status == ToActivate } -> ReviewOptionCategory.Status.Added
            options.all { it.status == ToDeactivate } -> ReviewOptionCategory.Status.Removed
            options.all { it.status == Active } -> ReviewOptionCategory.Status.Active
            else -> ReviewOptionCategory.Status.Updated
        }
        // The currency comes from the category's own option list, not from the options passed in,
        // and falls back to "EUR" when none of them has a price.
        val currencyCode = this.options.firstNotNullOfOrNull { it.price }?.currencyCode ?: "EUR"
        // If none of the passed options has a price, the price type is null and the category price
        // stays null.
        val priceType = options.firstNotNullOfOrNull { it.price }?.type
        // An updated category only shows the options that will be active
        val shownOptions = if (status == ReviewOptionCategory.Status.Updated) {
            // For example, a single-choice category holding X ToActivate and Y ToDeactivate is
            // labelled Updated and shows only X.
            options.filter { it.status == ToActivate || it.status == Active }
        } else {
            options
        }
        // Each shown option adds its discounted amount, else its amount, else 0.0. For example,
        // prices of 5.0 discounted to 3.0 and 2.0 with no discount give a total of 5.0.
        val price = priceType?.let { type ->
            val amount = shownOptions.fold(0.0) { total, option ->
                val addAmount = option.price?.amountDiscounted ?: option.price?.amount ?: 0.0
                total + addAmount
            }
            Price(amount, currencyCode, type)
        }
        val sortedOptions = shownOptions.sortedWith(ToReviewOptionCategoryWeightComparator())
        // This is checked after filtering, so a category whose shown options are all filtered out
        // is dropped.
        if (sortedOptions.isEmpty()) return null
        return ReviewOptionCategory(
            id = id,
            name = name,
            status = status,
            price = price,
            weight = weight,
            options = sortedOptions
        )
    }

    /**
     * Returns no call to action without MIGRATIONS_SEE_ELIGIBLE_PLANS on the active user, and
     * returns Prepaid for prepaid plans before usage is looked at.
     */
    internal fun getChangePlanCTA(
        planType: ProductCategory,
        usage: UsageData?
    ): ChangePlanCTA? {
        val hasChangePlanPermission =
            userRepository.getActiveUser()!!.hasPermission(Permission.MIGRATIONS_SEE_ELIGIBLE_PLANS)
        if (!hasChangePlanPermission) return null
        if (planType == ProductCategory.Prepaid) return ChangePlanCTA.Prepaid

        // A bucket counts as exceeded only if it started above zero and has nothing remaining. A
        // null usage, or a missing bucket list, counts as not exceeded.
        val dataExceeded = usage?.included?.data
            ?.any { it.progress.start > 0.0 && it.progress.remaining == 0.0 } ?: false

        val callsExceeded = usage?.included?.voice
            ?.any { it.progress.start > 0.0 && it.progress.remaining == 0.0 } ?: false

        val textsExceeded = usage?.included?.text
            ?.any { it.progress.start > 0.0 && it.progress.remaining == 0.0 } ?: false

        val monetaryExceeded = usage?.included?.monetary
            ?.any { it.progress.start > 0.0 && it.progress.remaining == 0.0 } ?: false

        // This counts how many of the four usage kinds are exceeded.
        val exceededCount = listOf(
            dataExceeded,
            callsExceeded,
            textsExceeded,
            monetaryExceeded
        ).count { it }

        // For example, if data and voice are both exhausted, the count is 2 and the result is
        // PostpaidExceededMultiple. If only texts are exhausted, the result is
        // PostpaidExceededTexts, and if none are, it is Postpaid.
        return when {
            exceededCount > 1 -> ChangePlanCTA.PostpaidExceededMultiple
            exceededCount == 1 -> when {
                dataExceeded -> ChangePlanCTA.PostpaidExceededData
                callsExceeded -> ChangePlanCTA.PostpaidExceededCalls
                textsExceeded -> ChangePlanCTA.PostpaidExceededTexts
                monetaryExceeded -> ChangePlanCTA.PostpaidExceededMonetary
                else -> ChangePlanCTA.Postpaid
            }
            else -> ChangePlanCTA.Postpaid
        }
    }

    /**
     * Emits the single value returned by the repository for orderId.
     */
    fun getContractSummaryPdf(orderId: String): MyBaseFlow<ByteArray> = flow {
        emit(migrationRepository.getContractSummaryPdf(orderId))
    }.toMyBaseResultFlow(coroutineScope)

    /**
     * Combines the current plan overview with the handset depreciation table, which is wrapped in
     * HandsetDepreciationFlow. The policy applies only to the table.
     */
    fun getHandsetContract(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<HandsetContractData> = flow {
        val launchMsisdn = app.getActiveMsisdnOrThrow()
        // The plan overview always uses CACHE_ELSE_NETWORK and is unwrapped before combining.
        val planOverviewDataFlow = getPlanOverviewData(CACHE_ELSE_NETWORK).unwrap()
        emitAll(
            combine(
                planOverviewDataFlow,
                migrationRepository.getHandsetDepreciationTable(
                    policy = policy,
                    msisdn = launchMsisdn
                ).let(::HandsetDepreciationFlow),
                HandsetContractBuilder()::invoke
            )
        )
    }.toMyBaseResultFlow(coroutineScope)

    companion object {
        private const val DEPRECIATION_DATE_FORMAT = "yyyy-MM-dd"
    }
}
