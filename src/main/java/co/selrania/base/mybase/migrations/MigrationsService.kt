/*
 * Fetches a subscriber's current plan, its options, the plans and options they can move to, and
 * their handset depreciation table from the container's interactors, and turns the responses into
 * app models. Each read is a Flow wrapped in applyCachePolicy, stored in appStorage under a key
 * built from the msisdn; clearAllCachedPlanData removes those keys. Order creation and submission
 * go to a CreateOrder12UseCase built for each call. Customer updates go through the customer
 * interactor, and a helper maps known backend error codes to typed exceptions. Interactor failures
 * come out of getOrThrow, so they fail the flow rather than emitting a value.
 */
package co.selrania.base.mybase.migrations


import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.EligibleProduct
import co.selrania.base.data.models.migration.Handset
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.data.models.migration.UpdatedCustomer
import co.selrania.base.data.models.product.omapi.specifications
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.data.models.product.CustomerProductVo
import co.selrania.base.data.models.product.omapi.isActive
import co.selrania.base.data.models.product.omapi.isCompleted
import co.selrania.base.data.models.product.omapi.isOption
import co.selrania.base.data.models.product.omapi.isPrepaid
import co.selrania.base.domain.usecases.sales.CreateOrderUseCase
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.consult.model.converters.asProductDetail
import co.selrania.base.mybase.consult.model.converters.dataRate
import co.selrania.base.mybase.consult.model.converters.textRate
import co.selrania.base.mybase.consult.model.converters.voiceRate
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.mybase.migrations.usecases.CreateOrder12UseCase
import co.selrania.base.mybase.mobileonboarding.util.NrnFormatter
import co.selrania.base.mybase.user.Language
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.base.ocapi.customer.model.EmailIdVo
import co.selrania.base.ocapi.product.model.DepreciationTableVo
import co.selrania.base.ocapi.sales.model.SalesOrderVo
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.repositories.user.model.UserInfo
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import co.selrania.base.storage.setPlanMigrationTimestamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

/**
 * Its only state is the injected container and storage, so one instance can serve any number of
 * msisdns; per-subscriber data lives only in the cache keys.
 */
class MigrationsService(
    internal val container: ServiceContainer,
    private val appStorage: IKeyValueStorage,
) {

    /**
     * A new use case is built on every call so that it carries the given user and language. No
     * order state is kept between calls on this service.
     */
    private fun createOrderUseCase(user: UserInfo, language: Language): CreateOrderUseCase =
        CreateOrder12UseCase(
            container.salesInteractor,
            container.customerInteractor,
            container.specsCache,
            user,
            language,
        )

    /**
     * Emits the plan with an empty option list. It is cached under planKey, apart from
     * getPlanAndOptions, so the two variants never overwrite each other's cached value.
     */
    fun getPlan(policy: FetchPolicy, msisdn: String, language: Language): Flow<MyPlan> =
        flow {
            // The result is cast to CustomerProductVo, so any other product type fails the flow
            // with a ClassCastException.
            val product = container.productInteractor.suspendRetrieveProductByProductIdentifier(
                productIdentifier = msisdn.to04(),
            ).getOrThrow() as CustomerProductVo

            emit(MyPlan.from(product, enabledOptions = emptyList(), language))
        }.applyCachePolicy(
            policy,
            appStorage,
            StorageKey.planKey(msisdn),
            MyPlan.serializer(),
        )

    /**
     * Deletes the five plan-related entries for this msisdn. The eligible-plans entry is written
     * under the to04 form of the phone number, so it matches only when the msisdn passed here has
     * the same form.
     */
    fun clearAllCachedPlanData(msisdn: String) {
        appStorage.delete(StorageKey.handsetDepreciationTableKey(msisdn))
        appStorage.delete(StorageKey.eligibleOptionsKey(msisdn))
        appStorage.delete(StorageKey.eligiblePlansKey(msisdn))
        appStorage.delete(StorageKey.planWithOptionsKey(msisdn))
        appStorage.delete(StorageKey.planKey(msisdn))
    }

    /**
     * Unlike getPlan, this loads every enabled option's specification, so it makes one extra
     * request per option.
     */
    fun getPlanAndOptions(
        policy: FetchPolicy = FetchPolicy.Default,
        msisdn: String,
        language: Language,
        showPriceExclVat: Boolean,
    ): Flow<MyPlan> =
        flow {
            val product = container.productInteractor.suspendRetrieveProductByProductIdentifier(
                productIdentifier = msisdn.to04(),
            ).getOrThrow() as CustomerProductVo

            // Keeps options that have a spec URL and are active or completed. Specs are fetched
            // one at a time, and any fetch error fails the whole flow, because there is no
            // try/catch here as there is in getEligibleOptions.
            val options = product.options.orEmpty()
                .filter { it.specurl != null }
                .filter { it.isActive() || it.isCompleted() }
                .map { option ->
                    val optionProduct = container.suspendGetProduct(option.specurl!!)
                    // Every option here is marked enabled and keeps the price, contract and status
                    // from the subscribed product, not from the catalogue.
                    EligibleOption.from(
                        optionProduct,
                        language = language.value,
                        enabled = true,
                        priceVo = option.price,
                        enabledContractIdentifier = option.contract,
                        enabledOptionStatus = option.status,
                        showPriceExclVat = showPriceExclVat,
                    )
                }

            emit(MyPlan.from(product, options, language))
        }.applyCachePolicy(
            policy,
            appStorage,
            StorageKey.planWithOptionsKey(msisdn),
            MyPlan.serializer(),
        )

    /**
     * Builds the plan model by combining the subscribed product (prices, status, handsets) with
     * its catalogue specification (id, label, details, category). A null specurl throws
     * IllegalArgumentException from requireNotNull.
     */
    private suspend fun MyPlan.Companion.from(
        product: CustomerProductVo,
        enabledOptions: List<EligibleOption>,
        language: Language,
    ): MyPlan {
        val specurl = requireNotNull(product.specurl)
        val productSpecifications = container.suspendGetProduct(specurl)

        // Handsets with a blank query URL are skipped. When the query lookup throws, Handset.from
        // still receives a null product, and the handset is dropped only if Handset.from itself
        // returns null.
        val handsets = product.handsets.orEmpty()
            .filter { !it.queryurl.isNullOrBlank() }
            .mapNotNull { handsetVo ->
                val handsetProduct = try {
                    container.suspendGetQueryProduct(handsetVo.queryurl!!)
                } catch (e: Exception) {
                    null
                }
                Handset.from(handsetVo, handsetProduct, language)
            }

        // The label falls back from the localized name to the product label, and then to "". The
        // incl-VAT price prefers the tax-inclusive discounted recurrent price and otherwise uses
        // the plain discounted recurrent price. Missing or unparsable prices become 0.0 through
        // safeToDouble. Details come from the service specifications, each sorted by weight; only
        // when that list is null or empty are data, voice and text rates used instead. An MMS
        // rate, if present, is always appended at the end.
        return MyPlan(
            planId = productSpecifications.productid,
            label = productSpecifications.localizedcontent.forLanguage(language)?.name
                ?: product.label.orEmpty(),
            specifications = productSpecifications,
            priceInclVat = (product.price?.taxInclPrices?.recurrentDiscounted ?: product.price?.recurrentDiscounted)
                .safeToDouble(0.0),
            priceExclVat = product.price?.taxExclPrices?.recurrentDiscounted.safeToDouble(0.0),
            priceCurrency = product.price?.currency,
            details = (
                // if there are no service specifications use rates instead
                productSpecifications.services
                    ?.sortedBy { it.weight }
                    ?.flatMap { productService ->
                        productService.specifications?.sortedBy { it.weight }.orEmpty()
                            .mapNotNull { ProductDetail.from(language.value, productService, it, productSpecifications) }
                    }
                    .takeUnless { it.isNullOrEmpty() }
                    ?: productSpecifications.rates?.let { rates ->
                        listOfNotNull(
                            rates.dataRate()
                                ?.let { it.asProductDetail(detailType = DetailType.Data) },
                            rates.voiceRate()
                                ?.let { it.asProductDetail(detailType = DetailType.Call) },
                            rates.textRate()
                                ?.let { it.asProductDetail(detailType = DetailType.Text) }
                        )
                    }.orEmpty()
                ) + listOfNotNull(
                // add MMS to details if needed
                productSpecifications.rates
                    ?.firstOrNull { rate -> rate.type == "MMS" }
                    ?.let { productRate ->
                        ProductDetail(null, null, null, null, productRate.unit, DetailType.Mms, productRate, 0)
                    },
            ),
            enabled = product.status != "ACTIVE",
            enabledOptions = enabledOptions.sortedBy { it.weight },
            type = when {
                // The checks run in order, so a category string containing both "Base Pro" and
                // "Post-Paid Mobile" gives "Base Pro".
                productSpecifications.category?.contains("Base Pro") == true -> "Base Pro"
                productSpecifications.category?.contains("Post-Paid Mobile") == true -> "Post-Paid Mobile"
                productSpecifications.category?.contains("PrePaid Mobile") == true -> "PrePaid Mobile"
                else -> null
            },
            isUnlimited = productSpecifications.unlimited == true,
            isUsageBasedRatePlan = productSpecifications.usageBasedRatePlan == true,
            handsets = handsets,
        )
    }

    /**
     * Offerings without a spec URL are skipped. Each remaining offering costs one spec fetch, and
     * a fetch failure fails the flow.
     */
    fun getEligiblePlans(
        policy: FetchPolicy,
        user: UserInfo,
        language: String,
        showPriceExclVat: Boolean,
    ): Flow<List<EligibleProduct>> =
        flow {
            val eligibleProductOfferings = container.productInteractor.suspendRetrieveEligibleProductOfferings(
                contractIdentifier = user.phoneNumber.to04(),
            ).getOrThrow()

            val eligibleProducts = eligibleProductOfferings.mapNotNull { offering ->
                offering.specurl?.let { specurl ->
                    EligibleProduct.from(container.suspendGetProduct(specurl), offering, language, showPriceExclVat)
                }
            }

            emit(eligibleProducts)
        }
            .applyCachePolicy(
                policy,
                appStorage,
                StorageKey.eligiblePlansKey(user.phoneNumber.to04()),
                ListSerializer(EligibleProduct.serializer()),
            )


    /**
     * Groups the catalogue options into labelled categories. An option is marked enabled when it
     * is active on the subscriber's product, and not enabled when it is only offered. Spec lookups
     * that fail are silently dropped rather than failing the flow.
     */
    fun getEligibleOptions(
        policy: FetchPolicy = FetchPolicy.Default,
        msisdn: String,
        language: Language,
        showPriceExclVat: Boolean,
    ): Flow<List<EligibleOptionCategory>> =
        flow {
            val eligibleProductOfferings = container.productInteractor.suspendRetrieveEligibleProductOfferings(
                contractIdentifier = msisdn.to04(),
            ).getOrThrow()
            // Only the first offering is used, for both its option list and its main spec URL. An
            // empty offering list throws NoSuchElementException from first().
            val eligibleOptions = eligibleProductOfferings.first().optionProducts.orEmpty()
            val mainProductSpecUrl = eligibleProductOfferings.first().specurl

            val product = container.productInteractor.suspendRetrieveProductByProductIdentifier(
                productIdentifier = msisdn.to04(),
            ).getOrThrow() as CustomerProductVo

            // Only active options count as enabled here; completed ones, which getPlanAndOptions
            // accepts, are not.
            val enabledOptions = product.options.orEmpty()
                .filter { it.specurl != null }
                .filter { option ->
                    option.isActive()
                }

            // The list can hold nulls and duplicates, for example an option that is both enabled
            // and eligible. The nulls are removed below, and the duplicates collapse in toMap
            // because they share the same URL key.
            val allUrls =
                eligibleOptions.map { it.specurl } + enabledOptions.map { it.specurl } + mainProductSpecUrl

            // Each URL costs one request. A failed lookup simply leaves that URL out of the map,
            // so the option it belongs to never appears.
            val allOptions = allUrls.filterNotNull()
                .mapNotNull { specurl ->
                    try {
                        specurl to container.suspendGetProduct(specurl)
                    } catch (e: Exception) {
                        null
                    }
                }
                .toMap()

            val categories = mutableListOf<EligibleOptionCategory>()

            // If the main spec is missing or its fetch failed, the plan is treated as not prepaid.
            val isPrepaid = mainProductSpecUrl?.let { allOptions[it]?.isPrepaid() } ?: false

            // The main plan spec and any product that is not an option are excluded before
            // grouping.
            allOptions
                .filterKeys { it != mainProductSpecUrl }
                .filterValues { it.isOption() }
                .forEach { (productSpecUrl, product) ->
                    val categoryLabel = product.subcategory?.localizedcontent?.forLanguage(language.value)?.name
                        ?.trim()

                    // Categories are matched by their trimmed localized subcategory name, and a
                    // missing name becomes the "" id. The first product seen in a category fixes
                    // its index, exclusivity and type. The category is added before it is known
                    // whether the option is kept, so a category can end up with no options.
                    val category = categories.find { categoryLabel.orEmpty() == it.id }
                        ?: EligibleOptionCategory(
                            id = categoryLabel.orEmpty(),
                            label = categoryLabel,
                            index = product.subcategory?.weight ?: 0,
                            mutuallyExclusive = product.subcategory?.mutualexclusion != true,
                            type = product.services?.firstOrNull()?.servicetype,
                        ).also { categories.add(it) }

                    // On prepaid plans, active options are not marked enabled. Such an option
                    // appears as not enabled if it is also eligible, and is otherwise left out. On
                    // other plans, enabled takes precedence over eligible.
                    val option = if (
                        !isPrepaid &&
                        enabledOptions.map { enabledOption -> enabledOption.specurl }
                            .contains(productSpecUrl)
                    ) {
                        // add enabled option
                        val priceVo =
                            enabledOptions.find { enabledOption -> enabledOption.specurl == productSpecUrl }?.price
                        EligibleOption.from(product,
                            language = language.value,
                            enabled = true,
                            priceVo = priceVo,
                            showPriceExclVat = showPriceExclVat,
                        )
                    } else if (eligibleOptions.map { eligibleOption -> eligibleOption.specurl }
                        .contains(productSpecUrl)
                    ) {
                        // add eligible option
                        val priceVo =
                            eligibleOptions.find { eligibleOption -> eligibleOption.specurl == productSpecUrl }?.price
                        EligibleOption.from(product,
                            language.value,
                            false,
                            priceVo,
                            showPriceExclVat = showPriceExclVat,
                        )
                    } else {
                        // do not add option
                        null
                    }

                    // Options that are neither enabled nor eligible are left out of their
                    // category.
                    if (option != null) {
                        category.options.add(option)
                    }
                }

            // sort options in each category
            categories
                .onEach { category ->
                    if (category.options.size > 1) {
                        // Sorts in place by weight, and the sort keeps equal weights in their
                        // original order. Categories are then ordered by index when emitted.
                        category.options.sortBy { it.weight }
                    }
                }

            // sort categories
            emit(categories.sortedBy { it.index }.toList())
        }.applyCachePolicy(
            policy,
            appStorage,
            StorageKey.eligibleOptionsKey(msisdn),
            ListSerializer(EligibleOptionCategory.serializer()),
        )

    /**
     * Both order calls build a fresh use case and pass the user's phone number in its to04 form as
     * the contract identifier.
     */
    fun createOptionsOrder(user: UserInfo, language: Language, optionsToEnable: List<String>, optionsToDisable: List<String>): Flow<OrderOverview> =
        createOrderUseCase(user, language)
            .createOptionsOrder(user.phoneNumber.to04(), optionsToEnable, optionsToDisable)

    /**
     * Returns the use case's migration flow unchanged; nothing here caches the result or clears
     * any cached plan data.
     */
    fun createOrder(
        user: UserInfo,
        language: Language,
        productId: String,
        optionsToEnable: List<String>,
        optionsToDisable: List<String>,
    ): Flow<CreateOrderResult> =
        createOrderUseCase(user, language)
            .createMigrationOrder(
                user.phoneNumber.to04(),
                productId,
                optionsToEnable,
                optionsToDisable,
            )

    /**
     * Passes the values straight to the interactor without the blank checks and error-code mapping
     * that collectUpdatedCustomer applies.
     */
    fun updateCustomer(
        msisdn: String,
        cardIdNumber: String? = null,
        rrn: String? = null,
        email: String? = null,
    ): Flow<UpdatedCustomer> =
        flow {
            val updatedCustomer = container.customerInteractor.suspendUpdateCustomer(
                cardIdNumber = cardIdNumber,
                rrn = rrn,
                email = email,
                msisdn = msisdn.to04(),
            ).getOrThrow()
            emit(updatedCustomer)
        }

    /**
     * The migration timestamp is written when this method returns the flow, before the order is
     * submitted by collecting it.
     */
    fun submitOrder(
        user: UserInfo,
        language: Language,
        id: String,
        isPlanOrder: Boolean = false,
    ): Flow<SalesOrderVo> =
        createOrderUseCase(user, language).submitOrder(id)
            .also { if (isPlanOrder) appStorage.setPlanMigrationTimestamp() }

    /**
     * Returns the spec URLs of the active options, not their product ids. The cast fails for any
     * product that is not a CustomerProductVo.
     */
    internal suspend fun getEnabledOptions(productIdentifier: String): List<String> =
        container.productInteractor.suspendRetrieveProductByProductIdentifier(
            productIdentifier = productIdentifier,
        ).getOrThrow().let { product ->
            (product as CustomerProductVo).options
                .orEmpty()
                .filter { it.isActive() }
                .mapNotNull { it.specurl }
        }

    /**
     * List.map fetches every enabled option's spec before any starts comparing, so the number of
     * requests always equals the number of enabled options.
     */
    internal suspend fun hasOption(productIdentifier: String, optionId: String): Boolean =
        getEnabledOptions(productIdentifier)
            .map { container.suspendGetProduct(it) }
            .any { it.productid == optionId }

    /**
     * Makes two calls: the first generates the summary and returns a uuid, and the second
     * downloads the bytes for that uuid. A null uuid throws NullPointerException.
     */
    suspend fun getContractSummaryPdf(
        salesOrderId: String,
    ): ByteArray {
        val contractSummary = container.salesInteractor.suspendGenerateContractSummary(
            salesOrderNumber = salesOrderId,
        ).getOrThrow()
        return container.salesInteractor.suspendRetrieveContractSummary(
            uuid = contractSummary.uuid!!,
        ).getOrThrow()
    }

    /**
     * Emits the depreciation table for the msisdn, cached under its own key, which
     * clearAllCachedPlanData also removes.
     */
    fun getHandsetDepreciationTable(
        policy: FetchPolicy,
        msisdn: String,
    ): Flow<DepreciationTableVo> =
        flow {
            val depreciationTable = container.productInteractor.suspendGetDepreciationTable(
                customerIdentifier = msisdn.to04(),
            ).getOrThrow()
            emit(depreciationTable)
        }.applyCachePolicy(
            policy,
            appStorage,
            StorageKey.handsetDepreciationTableKey(msisdn),
            DepreciationTableVo.serializer(),
        )

    companion object
}

/**
 * Each cache key combines a fixed "MigrationService." prefix with the msisdn, so data for
 * different subscribers and different reads never collide.
 */
private fun StorageKey.Companion.planKey(msisdn: String): StorageKey =
    StorageKey.withMsisdn("MigrationService.Plan", msisdn)

private fun StorageKey.Companion.planWithOptionsKey(msisdn: String): StorageKey =
    StorageKey.withMsisdn("MigrationService.PlanWithOptions", msisdn)

private fun StorageKey.Companion.eligibleOptionsKey(msisdn: String): StorageKey =
    StorageKey.withMsisdn("MigrationService.EligibleOptions", msisdn)

private fun StorageKey.Companion.eligiblePlansKey(msisdn: String): StorageKey =
    StorageKey.withMsisdn("MigrationService.EligiblePlans", msisdn)

private fun StorageKey.Companion.handsetDepreciationTableKey(msisdn: String): StorageKey =
    StorageKey.withMsisdn("MigrationService.HandsetDepreciationTable", msisdn)

/**
 * Service type codes compared against a service's type elsewhere in this package.
 */
internal const val SERVICETYPE_DATA = "MOBILE_INTERNET"
internal const val SERVICETYPE_CALLING = "MOBILE_CALLING"

/**
 * User provided incorrect year of birth in NRN
 */
private const val ERR_NRN_YEAR_BIRTHDATE_NOT_MATCHING = "OCAPI-ERR-ODCS126"

/**
 * User provided incorrect card id
 */
private const val ERR_INVALID_CARD_ID = "OCAPI-ERR-ODCS110"

/**
 * User provided incorrect NRN
 */
internal val ERR_INVALID_NRN = listOf(
    "OCAPI-ERR-ODCS112",
    "OCAPI-ERR-ODCS109",
    "OCAPI-ERR-ODCS113"
)

/**
 * Needs at least one non-blank value. It updates the customer's identity data first and then, if
 * given, the email contact, and emits what the backend returned. When the customer update fails
 * with a known code, it throws the matching typed exception instead of the generic failure.
 */
internal suspend fun MigrationsService.collectUpdatedCustomer(
    cardIdNumber: String?,
    rrn: String?,
    email: String?,
    msisdn: String?,
    collector: FlowCollector<UpdatedCustomer>
) {
    // If all three values are null or blank, it throws before any request is made.
    if (cardIdNumber.isNullOrBlank() && rrn.isNullOrBlank() && email.isNullOrBlank()
    ) {
        throw IllegalArgumentException("No updated customer info provided.")
    }

    // Email is not part of this update; it goes through the separate contact call below. The rrn
    // is run through NrnFormatter before sending.
    val customer = CustomerVo(
        cardIdNumber = cardIdNumber,
        rrn = rrn?.let(NrnFormatter::formatNrn)
    )
    // The error codes are checked before getOrThrow so that a known code raises its typed
    // exception, with the year-of-birth check first. A failure with no known code falls through to
    // getOrThrow.
    container.customerInteractor.suspendUpdateCustomer(
        customer = customer
    )
        .also {
            it.throwIfErrorContains(IncorrectNrnYearOfBirthException, ERR_NRN_YEAR_BIRTHDATE_NOT_MATCHING)
            it.throwIfErrorContains(IncorrectCardIdException, ERR_INVALID_CARD_ID)
            // Any of the three invalid-NRN codes raises the same IncorrectNrnException.
            for (errorCode in ERR_INVALID_NRN) {
                it.throwIfErrorContains(IncorrectNrnException, errorCode)
            }
        }
        .getOrThrow()
        .let { customer ->
            if (!email.isNullOrBlank()) {
                // Runs only for a non-blank email, after the customer update has succeeded. Its
                // failure fails the whole call even though the customer update has already been
                // applied.
                container.customerInteractor.suspendUpdateContact(
                    contactInfoVo = ContactInfoVo(
                        mailingAddress = listOf(
                            EmailIdVo(
                                emailAddress = email
                            )
                        )
                    ),
                    recipient = msisdn
                ).getOrThrow()
            }
            // The rrn and card id come from the customer the backend returned, not from the input.
            // A blank email is reported as null.
            collector.emit(
                UpdatedCustomer(
                    rrn = customer.rrn,
                    cardIdNumber = customer.cardIdNumber,
                    email = if (email.isNullOrBlank()) null else email
                )
            )
        }
}
