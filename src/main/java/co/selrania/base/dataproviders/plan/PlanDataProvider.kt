/*
 * Builds the plan, option, order and handset-contract screens by merging the migrations, usage,
 * invoice and usage-limit flows for the active line into `MyBaseFlow` results, each bound to the
 * client coroutine scope. Most read methods resolve the line number and the user's excluding-VAT
 * price permission first, then `combine` several service flows with a transform, so a new result
 * is emitted whenever any source emits. Write methods (`createOptionsOrder`, `createPlanOrder`,
 * `submitOrder`) check a migrations permission in `onStart` before any call is made. `submitOrder`
 * reads `createdPlanOrders` to decide whether an order id is submitted as a plan order, and then
 * drops the cached plan, mobile line and usage data for that line. The internal helpers group
 * reviewed options by category, build the exceeding-rate item and pick the change-plan call to
 * action from usage.
 */
package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.product.EligiblePlansOverviewData
import co.selrania.base.data.models.sales.ReviewOptionCategory
import co.selrania.base.data.models.sales.ReviewOrderPlanData
import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.mapToMyBaseResult
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.core.validation.EidCardNumberValidator
import co.selrania.base.core.validation.NrnValidator
import co.selrania.base.dataproviders.IDataProvider
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider
import co.selrania.base.mybase.consult.UsageService
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.mybase.core.round
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.mybase.invoice.InvoicesService
import co.selrania.base.mybase.migrations.EligibleOption
import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.migration.EligibleOptionStatus.Active
import co.selrania.base.data.models.migration.EligibleOptionStatus.ToActivate
import co.selrania.base.data.models.migration.EligibleOptionStatus.ToDeactivate
import co.selrania.base.data.models.migration.HandsetContractData
import co.selrania.base.mybase.migrations.MigrationsService
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.data.models.migration.UpdatedCustomer
import co.selrania.base.mybase.mobilelines.MobileLineService
import co.selrania.base.mybase.user.Permission
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.repositories.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowCombine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

/**
 * The service defaults are read once, when the provider is built, from
 * `app.api.myBase1x.get(app.session)`, so they stay tied to the session that was current at that
 * moment.
 */
class PlanDataProvider(
    private val app: MyBaseApp,
    private val migrationsService: MigrationsService = app.api.myBase1x.get(app.session).migrations,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
    private val userRepository: UserRepository = app.repositories.user,
    private val usageService: UsageService = app.api.myBase1x.get(app.session).usage,
    private val mobileLineService: MobileLineService = app.api.myBase1x.get(app.session).mobileLines,
    private val invoiceService: InvoicesService = app.api.myBase1x.get(app.session).invoices,
    private val usageLimitsDataProvider: UsageLimitsDataProvider = app.dataProviders.usageLimits,
) : IDataProvider {

    /**
     * `submitOrder` checks this set to pass `isPlanOrder`; any order id that is not in it is
     * submitted with `isPlanOrder = false`.
     */
    internal val createdPlanOrders: MutableSet<String> by lazy { mutableSetOf<String>() }

    fun getPlanDetailData(
        policy: FetchPolicy = FetchPolicy.default,
    ): MyBaseFlow<PlanDetailData> = toMyBaseResultFlow(
        flow {
            // This throws inside the flow when no line is active, so nothing is fetched and the
            // error reaches the collector through the wrapping flow.
            val msisdn = app.getActiveMsisdnOrThrow()

            // A primary user is required here; if it is null, `!!` throws before any service is
            // called.
            val user = userRepository.primaryUser!!
            val seePricesExclVat = user.hasPermission(Permission.SEE_PRICES_EXCL_VAT)

            // `combine` waits until the plan, usage and out-of-bundle flows have each emitted
            // once. After that it re-runs `planDetailTransform` on every new value. Only the plan
            // request follows `policy`; the other two sources prefer the cache.
            emitAll(
                combine(
                    migrationsService.getPlanAndOptions(
                        policy,
                        msisdn,
                        app.language,
                        seePricesExclVat,
                    ),
                    usageService.getUsage(FetchPolicy.CACHE_ELSE_NETWORK, msisdn)
                        .mapToMyBaseResult(),
                    usageLimitsDataProvider.getOutOfBundleStateOrNull(
                        FetchPolicy.CACHE_ELSE_NETWORK
                    ),
                    planDetailTransform()
                )
            )
        },
        coroutineScope
    )

    fun getPlanOverviewData(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<PlanOverviewData> = toMyBaseResultFlow(
        flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            val user = userRepository.primaryUser!!
            val seePricesExclVat = user.hasPermission(Permission.SEE_PRICES_EXCL_VAT)
            // This uses the same three sources as `getPlanDetailData`, but the transform also
            // receives the VAT flag, so the overview can show prices excluding VAT.
            emitAll(
                combine(
                    migrationsService.getPlanAndOptions(
                        policy,
                        msisdn,
                        app.language,
                        seePricesExclVat,
                    ),
                    usageService.getUsage(FetchPolicy.CACHE_ELSE_NETWORK, msisdn)
                        .mapToMyBaseResult(),
                    usageLimitsDataProvider.getOutOfBundleStateOrNull(
                        FetchPolicy.CACHE_ELSE_NETWORK
                    ),
                    planOverviewTransform(seePricesExclVat)
                )
            )
        },
        coroutineScope
    )

    fun getOptionsOverview(
        policy: FetchPolicy = FetchPolicy.default,
    ): MyBaseFlow<EligibleOptionsOverviewData> = toMyBaseResultFlow(
        flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            val user = userRepository.primaryUser!!
            val seePricesExclVat = user.hasPermission(Permission.SEE_PRICES_EXCL_VAT)

            // The current plan overview is read through `getPlanOverviewData`, so its own
            // permission and `primaryUser` requirements apply here as well.
            emitAll(
                combine(
                    migrationsService.getEligibleOptions(
                        policy,
                        msisdn,
                        app.language,
                        seePricesExclVat,
                    ),
                    getPlanOverviewData(FetchPolicy.CACHE_ELSE_NETWORK),
                    usageService.getUsage(FetchPolicy.CACHE_ELSE_NETWORK, msisdn),
                    optionsOverviewTransform()
                )
            )
        }.onStart {
            // `onStart` runs before the flow body, so an active user without this permission fails
            // before any line number is resolved or any request is sent.
            userRepository.activeUser!!
                .hasPermissionOrThrow(Permission.MIGRATIONS_SEE_ELIGIBLE_OPTIONS)
        },
        coroutineScope,
    )

    fun createOptionsOrder(
        optionsToEnable: List<String>,
        optionsToDisable: List<String>,
    ): MyBaseFlow<ReviewOrderData> = toMyBaseResultFlow(
        flow {
            // Only the first user-details value is taken; the phone number and permissions it
            // carries decide the line and pricing for every request below.
            val user = userRepository.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK)
                .unwrap().first()
            val msisdn = to04(user.phoneNumber)
            val seePricesExclVat = user.hasPermissions(Permission.SEE_PRICES_EXCL_VAT)
            // Creating the order is one of the combined sources, so the review data is emitted
            // only after the order result, the eligible options, the plan overview, the plan and
            // options, and the usage have all produced a value.
            emitAll(
                combine(
                    migrationsService.createOptionsOrder(
                        identityProvider = user,
                        language = app.language,
                        optionsToEnable = optionsToEnable,
                        optionsToDisable = optionsToDisable
                    ),

                    migrationsService.getEligibleOptions(
                        policy = FetchPolicy.CACHE_ELSE_NETWORK,
                        msisdn = msisdn,
                        language = app.language,
                        seePricesExclVat = seePricesExclVat,
                    ),
                    getPlanOverviewData(FetchPolicy.CACHE_ELSE_NETWORK).unwrap(),
                    migrationsService.getPlanAndOptions(
                        policy = FetchPolicy.CACHE_ELSE_NETWORK,
                        msisdn = msisdn,
                        language = app.language,
                        seePricesExclVat = seePricesExclVat,
                    ),
                    usageService.getUsage(
                        policy = FetchPolicy.CACHE_ELSE_NETWORK,
                        msisdn = msisdn
                    ),
                    createOptionsOrderTransform(user)
                )
            )
        }.onStart {
            userRepository.activeUser!!.hasPermissionOrThrow(Permission.MIGRATIONS_CHANGE_OPTIONS)
        },
        coroutineScope,
    )

    fun submitOrder(orderId: String): MyBaseFlow<Unit> =
        toMyBaseResultFlow(
            flow {
                val user = userRepository.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK)
                    .unwrap().first()
                val msisdn = to04(user.phoneNumber)

                // `.first()` suspends until the submission has returned. If it throws, the cache
                // clears below are skipped and no `Unit` is emitted.
                migrationsService.submitOrder(
                    identityProvider = user,
                    language = app.language,
                    orderId = orderId,
                    isPlanOrder = orderId in createdPlanOrders
                ).first()

                // Clear cached plan, mobile line and usage data
                migrationsService.clearAllCachedPlanData(msisdn)
                // All three clears use the number derived from the active user's phone number,
                // which is the same line the order was submitted for.
                mobileLineService.clearAllCachedMobileLineData(msisdn)
                usageService.clearAllCachedUsageData(msisdn)

                emit(Unit)
            }.onStart {
                userRepository.activeUser!!.hasPermissionOrThrow(Permission.MIGRATIONS_CHANGE_OPTIONS)
            },
            coroutineScope
        )

    // region Eligible Plan Overview
    /**
     * Proxy method for [MigrationsService.getEligiblePlans],
     * combined with the current plan overview.
     */
    fun getEligiblePlanOverview(
        policy: FetchPolicy = FetchPolicy.default,
    ): MyBaseFlow<EligiblePlansOverviewData> = toMyBaseResultFlow(
        flow {
            // The excluding-VAT flag comes from the primary user, while the identity sent to
            // `getEligiblePlans` comes from the active user's details.
            val user = userRepository.primaryUser!!
            val seePricesExclVat = user.hasPermission(Permission.SEE_PRICES_EXCL_VAT)
            val userIdentity =
                userRepository.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK).unwrap().first()

            val eligiblePlansFlow = migrationsService.getEligiblePlans(
                policy = policy,
                identityProvider = userIdentity,
                language = app.language.value,
                seePricesExclVat = seePricesExclVat,
            )

            // The eligible plans and the current overview are each reshaped first, by
            // `mapEligiblePlans` and `planOverviewMapper`, and only then joined by
            // `eligiblePlanOverviewTransform`.
            emitAll(
                flowCombine(
                    mapEligiblePlans(eligiblePlansFlow),
                    getPlanOverviewData(FetchPolicy.CACHE_ELSE_NETWORK).map(planOverviewMapper()),
                    eligiblePlanOverviewTransform()
                )
            )
        }.onStart {
            userRepository.activeUser!!.hasPermissionOrThrow(Permission.MIGRATIONS_SEE_ELIGIBLE_PLANS)
        },
        coroutineScope
    )
    // endregion

    // region Eligible Plan Detail

    fun getEligiblePlanDetail(
        planId: String,
        policy: FetchPolicy = FetchPolicy.default,
    ): MyBaseFlow<PlanDetailData> = toMyBaseResultFlow(
        flow {
            // This method has no `onStart` permission check of its own.
            val user = userRepository.primaryUser!!
            val seePricesExclVat = user.hasPermission(Permission.SEE_PRICES_EXCL_VAT)
            val userIdentity =
                userRepository.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK).unwrap().first()

            val eligiblePlansFlow = migrationsService.getEligiblePlans(
                policy = policy,
                identityProvider = userIdentity,
                language = app.language.value,
                seePricesExclVat = seePricesExclVat,
            )
            // `planId` is handed only to the transform, which picks the requested plan out of the
            // full eligible list and sets it against the current overview.
            emitAll(
                combine(
                    eligiblePlansFlow,
                    getPlanOverviewData(FetchPolicy.CACHE_ELSE_NETWORK),
                    eligiblePlanDetailTransform(planId)
                )
            )
        },
        coroutineScope
    )
    // endregion

    // region Review Eligible Plan Order
    private fun getReviewOrderPlans(newPlanId: String, orderFlow: Flow<CreateOrderResult>): Flow<ReviewOrderPlanData> = flow {
        // Takes the caller's order flow instead of creating an order, then joins it with the
        // current overview, the detail of the new plan and the full eligible plan list.
        val user = userRepository.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK).unwrap()
            .first()
        val seePricesExclVat = user.hasPermission(Permission.SEE_PRICES_EXCL_VAT)
        // The order is the caller's, so no second order is made for the same plan.
        emitAll(
            combine(
                orderFlow,

                // Get current plan overview
                getPlanOverviewData(FetchPolicy.CACHE_ELSE_NETWORK).unwrap(),
                getEligiblePlanDetail(newPlanId, FetchPolicy.CACHE_ELSE_NETWORK).unwrap(),
                migrationsService.getEligiblePlans(
                    policy = FetchPolicy.CACHE_ELSE_NETWORK,
                    identityProvider = user,
                    language = app.language.value,
                    seePricesExclVat = seePricesExclVat,
                ),
                reviewOrderPlansTransform(newPlanId)
            )
        )
    }

    fun createPlanOrder(newPlanId: String): MyBaseFlow<ReviewOrderData> = toMyBaseResultFlow(
        flow {
            // The order is created once, and awaited, before any other flow is built.
            val user = userRepository.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK).unwrap()
                .first()
            val msisdn = to04(user.phoneNumber)

            // Wrapping the already awaited result in `flowOf` means that both the `combine` below
            // and `getReviewOrderPlans` replay this single `CreateOrderResult` instead of each
            // calling `createOrder` again. No trade-in handsets or SIMs are sent.
            val orderFlow = flowOf(
                migrationsService.createOrder(
                    identityProvider = user,
                    language = app.language,
                    planId = newPlanId,
                    tradeInHandsetNumbers = emptyList(),
                    tradeInSimNumbers = emptyList()
                ).first()
            )

            val seePricesExclVat = user.hasPermission(Permission.SEE_PRICES_EXCL_VAT)
            val planAndOptionsFlow = migrationsService.getPlanAndOptions(
                policy = FetchPolicy.CACHE_ELSE_NETWORK,
                msisdn = msisdn,
                language = app.language,
                seePricesExclVat = seePricesExclVat,
            )
            val eligibleOptionsFlow = migrationsService.getEligibleOptions(
                policy = FetchPolicy.CACHE_ELSE_NETWORK,
                msisdn = msisdn,
                language = app.language,
                seePricesExclVat = seePricesExclVat,
            )
            val planOrderPlansFlow = getReviewOrderPlans(newPlanId, orderFlow)

            // Without `INVOICES_VIEW`, a constant `false` stands in for the invoice flag.
            // `combine` needs every source to emit, so the review can still be produced.
            val invoicesFlaggedFlow =
                if (user.hasPermission(Permission.INVOICES_VIEW)) invoiceService.getInvoices(
                    FetchPolicy.CACHE_ELSE_NETWORK,
                    msisdn
                ).mapInvoicesFlag()
                else flowOf(false)

            // The review is emitted once the order, the plan and options, the eligible options,
            // the invoice flag and the reviewed plans have all produced a value.
            emitAll(
                combine(
                    orderFlow,
                    planAndOptionsFlow,
                    eligibleOptionsFlow,
                    invoicesFlaggedFlow,
                    planOrderPlansFlow,
                    createPlanOrderTransform()
                )
            )
        }.onStart {
            userRepository.activeUser!!.hasPermissionOrThrow(Permission.MIGRATIONS_CHANGE_PLAN)
        },
        coroutineScope
    )
    // endregion

    fun validateEIdNumber(eId: String): Boolean = EidCardNumberValidator.validate(eId)

    /**
     * Both validators run locally and synchronously, without any flow or request.
     */
    fun validateNrn(nrn: String): Boolean = NrnValidator.validate(nrn)

    fun updateCustomerData(
        eId: String? = null,
        nrn: String? = null,
        email: String? = null,
    ): MyBaseFlow<UpdatedCustomer> = toMyBaseResultFlow(
        flow {
            // Null arguments are passed through unchanged to `updateCustomer`.
            val msisdn = app.getActiveMsisdnOrThrow()
            emitAll(migrationsService.updateCustomer(msisdn, eId, nrn, email))
        },
        coroutineScope
    )

    // region USAGE & CONSUMPTION HELPERS
    /**
     * Exceeding rates item built from the first product detail's rate,
     * or an empty list when there is no rate or no known unit.
     */
    internal fun addExceedingRatesItem(productDetails: List<ProductDetail>): List<PlanCharacteristic> {
        // Only the first product detail is looked at. An empty list, a missing rate, or a unit
        // that `AmountUnit.from` does not recognise each yield an empty list.
        val productDetail = productDetails.firstOrNull()
        val rate = productDetail?.rate
        val amountUnit = AmountUnit.from(rate?.unit)

        return if (rate != null && amountUnit != null) listOf(
            PlanCharacteristic(
                null,
                null,
                Rate(
                    rate.cost.safeToDouble().round(4),
                    rate.currency,
                    amountUnit
                )
            )
        ) else emptyList()
    }
    // endregion

    // region Review Eligible Option Order
    internal fun groupOptions(
        options: List<EligibleOption>,
        categories: List<EligibleOptionCategory>
    ): List<ReviewOptionCategory> {
        // We want to create "category like" groups for ReviewOrder
        val reviewCategories = mutableListOf<ReviewOptionCategory>()

        // Group options by the first category that contains them
        val optionsByCategory = mutableMapOf<EligibleOptionCategory?, List<EligibleOption>>()
        // Each option goes to the first category whose option ids contain it. `compute` appends to
        // that category's list in input order. Options found in no category are stored under a
        // null key.
        options.forEach { option ->
            val optionCategory = categories.find { category ->
                category.options.any { it.id == option.id }
            }
            optionsByCategory.compute(optionCategory) { _, value ->
                value.orEmpty().plus(option)
            }
        }

        // Options under the null key are dropped. Each remaining category gives at most one review
        // group, or two when it allows several options.
        optionsByCategory.forEach { (category, categoryOptions) ->
            if (category != null) {
                // Example: A is `ToActivate`, B is `Active` and C is `ToDeactivate`. The first
                // group holds A and B and gets status `Updated`; the second holds only C and gets
                // status `Removed`. An empty side returns null and is not added.
                if (category.multipleOptionsAllowed) {
                    // Split ToActivate/Active options from ToDeactivate options

                    // Grouped category 1: "to activate" options for given category
                    categoryOptions
                        .filter { option -> option.status == ToActivate || option.status == Active }
                        .let { activeOptions ->
                            toReviewOptionCategory(category, activeOptions)
                        }
                        ?.let {
                            reviewCategories += it
                        }

                    // Grouped category 2: "to deactivate" options for given category
                    categoryOptions
                        .filter { option -> option.status == ToDeactivate }
                        .let { deactivatingOptions ->
                            toReviewOptionCategory(category, deactivatingOptions)
                        }
                        ?.let {
                            reviewCategories += it
                        }
                } else {
                    // When `toReviewOptionCategory` returns null, `return@forEach` skips this
                    // category, the same way `continue` would in a loop.
                    reviewCategories += toReviewOptionCategory(
                        category,
                        categoryOptions
                    ) ?: return@forEach
                }
            }
        }

        // The groups are ordered with the comparator built by
        // `groupOptionsThenBy(groupOptionsComparator())`, not by the order in which the categories
        // were met.
        return reviewCategories.sortedWith(groupOptionsThenBy(groupOptionsComparator()))
    }

    private fun toReviewOptionCategory(
        category: EligibleOptionCategory,
        options: List<EligibleOption>
    ): ReviewOptionCategory? {
        // Derive the category status from the option statuses
        val status = when {
            // These checks run in order. For an empty list, `all` is true and the status becomes
            // `Added`, but the empty-list check below then returns null.
            options.all { option -> option.status == ToActivate } -> ReviewOptionCategory.Status.Added
            options.all { option -> option.status == ToDeactivate } -> ReviewOptionCategory.Status.Removed
            options.all { option -> option.status == Active } -> ReviewOptionCategory.Status.Active
            // Status updated
            else -> ReviewOptionCategory.Status.Updated
        }

        // The currency is taken from the whole category's option list and falls back to "EUR". The
        // price type is taken only from the options passed in, so when none of those has a price,
        // `deltaPrice` is null.
        val categoryPriceDisplayCurrency =
            category.options.firstOrNull { option -> option.price != null }?.price?.currencyCode
                ?: "EUR"
        val categoryPriceDisplayType = options.firstOrNull { option -> option.price != null }
            ?.price?.type
        // For `Updated`, the `ToDeactivate` options are left out of both the price and the options
        // listed in the group.
        val applicableOptions =
            if (status != ReviewOptionCategory.Status.Updated) options else options.filter { option ->
                // Only use ToActivate or Active items for price display purpose
                option.status == ToActivate || option.status == Active
            }
        // Each option adds its discounted amount, else its list amount, else zero. Example: A
        // costs 10 discounted to 8 and B costs 5 with no discount, which gives 13.
        val categoryPrice = applicableOptions.sumOf { option ->
            (option.price?.amountDiscounted ?: option.price?.amount ?: 0.0)
        }.let { sum ->
            if (categoryPriceDisplayType != null) Price(
                amount = sum,
                currencyCode = categoryPriceDisplayCurrency,
                type = categoryPriceDisplayType
            ) else null
        }

        val sortedOptions = applicableOptions.sortedWith(reviewOptionOrder())
        // No group is produced when no options remain after filtering.
        if (sortedOptions.isEmpty()) {
            return null
        }

        return ReviewOptionCategory(
            id = category.id,
            name = category.name,
            status = status,
            deltaPrice = categoryPrice,
            weight = category.weight,
            options = sortedOptions
        )
    }
    // endregion

    internal fun getChangePlanCTA(planType: ProductCategory, usage: UsageData?): ChangePlanCTA? {
        // Without the eligible-plans permission, no call to action is returned at all. Prepaid
        // plans get the prepaid action whatever their usage.
        val canSeeEligiblePlans =
            userRepository.activeUser!!.hasPermission(Permission.MIGRATIONS_SEE_ELIGIBLE_PLANS)
        if (!canSeeEligiblePlans) {
            return null
        }
        if (planType == ProductCategory.Prepaid) {
            return ChangePlanCTA.Prepaid
        }

        // An included item counts as exceeded when it had an amount and nothing remains
        val dataExceeded = usage?.included?.data?.firstOrNull { item ->
            item.progress.start > 0.0 && item.progress.remaining == 0.0
        } != null
        // An item counts as exceeded only when it started above zero and has exactly zero
        // remaining. A null usage, or a missing category, counts as not exceeded.
        val callsExceeded = usage?.included?.voice?.firstOrNull { item ->
            item.progress.start > 0.0 && item.progress.remaining == 0.0
        } != null
        val textsExceeded = usage?.included?.text?.firstOrNull { item ->
            item.progress.start > 0.0 && item.progress.remaining == 0.0
        } != null
        val monetaryExceeded = usage?.included?.monetary?.firstOrNull { item ->
            item.progress.start > 0.0 && item.progress.remaining == 0.0
        } != null

        // Example: data and voice both used up gives a count of 2 and `PostpaidExceededMultiple`.
        // Only data used up gives 1 and `PostpaidExceededData`. No exhausted item gives
        // `Postpaid`.
        val exceededCount =
            listOf(dataExceeded, callsExceeded, textsExceeded, monetaryExceeded).count { it }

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

    fun getContractSummaryPdf(orderId: String): MyBaseFlow<ByteArray> = toMyBaseResultFlow(
        flow {
            // The PDF bytes are fetched and emitted once; this method makes no permission check.
            emit(migrationsService.getContractSummaryPdf(orderId))
        },
        coroutineScope
    )

    // region HANDSET CONTRACT PAGE HELPERS
    fun getHandsetContract(
        policy: FetchPolicy = FetchPolicy.default,
    ): MyBaseFlow<HandsetContractData> = toMyBaseResultFlow(
        flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            // The plan overview always prefers the cache. Only the depreciation table request
            // follows `policy`.
            val planOverviewFlow = getPlanOverviewData(FetchPolicy.CACHE_ELSE_NETWORK).unwrap()
            val handsetDepreciationTable =
                migrationsService.getHandsetDepreciationTable(policy, msisdn)
            // The depreciation table is reshaped by `mapDepreciationTable` before it is joined
            // with the plan overview by `handsetContractTransform`.
            emitAll(
                combine(
                    planOverviewFlow,
                    handsetDepreciationTable.mapDepreciationTable(),
                    handsetContractTransform()
                )
            )
        },
        coroutineScope
    )
    // endregion

    companion object {
        private const val DEPRECIATION_DATE_FORMAT = "yyyy-MM-dd"
    }
}
