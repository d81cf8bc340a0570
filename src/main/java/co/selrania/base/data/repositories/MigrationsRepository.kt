/*
 * Reads a customer's current mobile plan, its options, eligible plans and options, and the handset
 * depreciation table from product and product-configuration sources, and exposes each as a Flow
 * wrapped by applyCachePolicy under a per-MSISDN storage key. Plan and option results are built by
 * fetching the customer product first, then resolving each spec URL to its product configuration
 * and mapping both into display models. Ordering, option changes and submission go through a
 * CreateOrder12UseCase built per call from the sales, customer and config sources. Submitting a
 * plan order also sets migration marker entries in appStorage. clearAllCachedPlanData removes
 * every cache entry these flows write for one MSISDN.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.CustomerApiDataSource
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.data.datasources.ProductConfigApiDataSource
import co.selrania.base.data.datasources.SalesApiDataSource
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.UserFeatures
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.EligibleOption
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.EligibleProduct
import co.selrania.base.data.models.migration.Handset
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.migration.OrderOverview
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.data.models.migration.UpdatedCustomer
import co.selrania.base.data.models.migration.from
import co.selrania.base.data.models.product.CustomerProductVo
import co.selrania.base.data.models.product.DepreciationTableVo
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.data.models.product.omapi.isActive
import co.selrania.base.data.models.product.omapi.isCompleted
import co.selrania.base.data.models.product.omapi.isOption
import co.selrania.base.data.models.product.omapi.isPrepaid
import co.selrania.base.data.models.product.omapi.Service
import co.selrania.base.data.models.product.omapi.Specification
import co.selrania.base.data.models.sales.SalesOrderVo
import co.selrania.base.data.models.usage.converters.asProductDetail
import co.selrania.base.data.models.usage.converters.dataRate
import co.selrania.base.data.models.usage.converters.textRate
import co.selrania.base.data.models.usage.converters.voiceRate
import co.selrania.base.domain.usecases.sales.CreateOrder12UseCase
import co.selrania.base.domain.usecases.sales.CreateOrderUseCase
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.StorageKeyExceptionValues
import co.selrania.base.storage.applyCachePolicy
import co.selrania.base.storage.setExceptionValuesFor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

/**
 * The constructor language is only used by getPlan; the other methods take a language argument and
 * use that instead.
 */
class MigrationsRepository(
    private val getActiveMsisdnOrThrow: suspend () -> String,
    internal val language: Language,
    internal val productApiDataSource: ProductApiDataSource,
    internal val productConfigApiDataSource: ProductConfigApiDataSource,
    private val salesApiDataSource: SalesApiDataSource,
    internal val customerApiDataSource: CustomerApiDataSource,
    private val appStorage: IKeyValueStorage,
) {
    /**
     * The MSISDN is resolved when getPlan is called, not when the flow is collected, so a failure
     * there throws before any flow is returned.
     */
    suspend fun getPlan(policy: FetchPolicy): Flow<MyPlan> {
        val msisdn = getActiveMsisdnOrThrow()
        return flow {
            val product = productApiDataSource.suspendRetrieveProductByProductIdentifier(productIdentifier = msisdn.to04())
                .getOrThrow()
            // No options are passed here, so enabledOptions is empty; use getPlanAndOptions when
            // options are needed.
            emit(MyPlan.from(product, emptyList(), language))
        }.applyCachePolicy(policy, appStorage, planKey(msisdn), MyPlan.serializer())
    }

    /**
     * Deletes exactly the five keys produced by the companion helpers, so any new cached flow
     * needs its key added here as well.
     */
    fun clearAllCachedPlanData(msisdn: String) {
        with(appStorage) {
            delete(handsetDepreciationTableKey(msisdn))
            delete(eligibleOptionsKey(msisdn))
            delete(eligiblePlansKey(msisdn))
            delete(planWithOptionsKey(msisdn))
            delete(planKey(msisdn))
        }
    }

    fun getPlanAndOptions(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
        language: Language,
        showPriceExclVat: Boolean,
    ): Flow<MyPlan> = flow {
        val product = productApiDataSource.suspendRetrieveProductByProductIdentifier(
            productIdentifier = msisdn.to04()
        ).getOrThrow()
        // Options without a spec URL are dropped because the URL is needed to fetch their
        // configuration, which makes the later `!!` hold; both active and completed options count
        // as enabled here.
        val myOptions = product.options.orEmpty()
            .filter { it.specurl != null }
            .filter { it.isActive() || it.isCompleted() }
            .map {
                // Each remaining option costs one configuration fetch, made one after another, and
                // an exception from any fetch fails the whole flow.
                val optionProduct = productConfigApiDataSource.suspendGetProduct(it.specurl!!)
                EligibleOption.from(
                    optionProduct,
                    language.value,
                    true,
                    priceVo = it.price,
                    contractVo = it.contract,
                    status = it.status,
                    showPriceExclVat = showPriceExclVat,
                )
            }
        MyPlan.from(product, myOptions, language).also { emit(it) }
    }.applyCachePolicy(policy, appStorage, planWithOptionsKey(msisdn), MyPlan.serializer())

    /**
     * Builds the display plan by fetching the plan's configuration through the product's spec URL;
     * requireNotNull throws IllegalArgumentException when the product has no spec URL.
     */
    internal suspend fun MyPlan.Companion.from(
        product: CustomerProductVo,
        enabledOptions: List<EligibleOption>,
        language: Language,
    ): MyPlan {
        val productConfig = productConfigApiDataSource.suspendGetProduct(requireNotNull(product.specurl))
        // The tax-inclusive discounted recurring price is preferred, with the top-level discounted
        // price as the next choice; safeToDouble is given 0.0 as its fallback value.
        val recurrentDiscounted =
            (product.price?.taxInclPrices?.recurrentDiscounted ?: product.price?.recurrentDiscounted)
                .safeToDouble(0.0)
        val recurrentDiscountedExcl = product.price?.taxExclPrices?.recurrentDiscounted.safeToDouble(0.0)
        val currency = product.price?.currency
        // Handsets without a query URL are skipped; for the others a failed configuration fetch
        // yields a null config that is still passed to Handset.from, so only a null result from
        // Handset.from drops an entry.
        val deviceCost = product.handsets.orEmpty()
            .filter { !it.queryurl.isNullOrBlank() }
            .mapNotNull { handset ->
                @Suppress("TooGenericExceptionCaught")
                val deviceConfig = try {
                    productConfigApiDataSource.suspendGetQueryProduct(handset.queryurl!!)
                } catch (e: Exception) {
                    null
                }
                Handset.from(handset, deviceConfig, language)
            }

        // The first matching category in this priority order wins
        val simCardType = productConfig.category?.let { category ->
            listOf("Base Pro", "Post-Paid Mobile", "PrePaid Mobile").firstOrNull { it in category }
        }

        // An MMS rate is turned into its own detail and appended after every other detail,
        // including after the rate fallback below.
        val mmsDetail = productConfig.rates?.find { it.type == "MMS" }?.let { rate ->
            ProductDetail(null, null, null, null, rate.unit, DetailType.Mms, rate, 0)
        }

        // Services are ordered by ServiceExperienceWeightComparator and each service's
        // specifications by SpecificationWeightComparator; specifications that ProductDetail.from
        // maps to null are left out.
        val details = productConfig.services.orEmpty()
            .sortedWith(ServiceExperienceWeightComparator<Service>()).flatMap { service ->
                service.specifications.orEmpty()
                    .sortedWith(SpecificationWeightComparator<Specification>())
                    .mapNotNull { ProductDetail.from(language.value, service, it, productConfig) }
            }.run {
                buildList {
                    addAll(this@run)
                    // Without specifications, fall back to the plan's rates
                    if (this@run.isEmpty()) {
                        // Each fallback detail is added only when both the rate list and the
                        // matching rate exist, so a plan can end up with any subset of data, call
                        // and text entries.
                        productConfig.rates?.dataRate()?.asProductDetail(DetailType.Data)?.also { add(it) }
                        productConfig.rates?.voiceRate()?.asProductDetail(DetailType.Call)?.also { add(it) }
                        productConfig.rates?.textRate()?.asProductDetail(DetailType.Text)?.also { add(it) }
                    }
                }
            } + listOfNotNull(mmsDetail)
        // The localized configuration name is preferred, then the product label, then an empty
        // string.
        return MyPlan(
            id = productConfig.productid,
            name = productConfig.localizedcontent
                .forLanguage(language)?.name
                ?: product.label.orEmpty(),
            product = productConfig,
            price = recurrentDiscounted,
            priceExclVat = recurrentDiscountedExcl,
            currency = currency,
            details = details,
            pendingMigration = product.status != "ACTIVE",
            enabledOptions = enabledOptions.sortedBy { it.weight },
            category = simCardType,
            unlimited = productConfig.unlimited == true,
            usageBasedRatePlan = productConfig.usageBasedRatePlan == true,
            handsets = deviceCost,
        )
    }

    /**
     * The list is produced by emitEligiblePlans; the cache key is built from the phone number
     * after to04(), unlike the other keys, which are built from the msisdn argument.
     */
    fun getEligiblePlans(
        policy: FetchPolicy,
        user: UserInfo,
        language: String,
        showPriceExclVat: Boolean,
    ): Flow<List<EligibleProduct>> = flow {
        emitEligiblePlans(this@MigrationsRepository, user, language, showPriceExclVat)
    }.applyCachePolicy(
        policy,
        appStorage,
        eligiblePlansKey(user.phoneNumber.to04()),
        ListSerializer(EligibleProduct.serializer()),
    )

    /**
     * Merges offered options and the customer's active options into categories keyed by localized
     * subcategory name, each sorted by weight.
     */
    fun getEligibleOptions(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
        language: Language,
        showPriceExclVat: Boolean,
    ): Flow<List<EligibleOptionCategory>> = flow {
        // Only the first offering is used, both for its option products and for the customer's own
        // plan spec URL; an empty result makes first() throw NoSuchElementException.
        val eligibleOfferings = productApiDataSource
            .suspendRetrieveEligibleProductOfferings(identifier = msisdn.to04())
            .getOrThrow()
        val eligibleOptionProducts = eligibleOfferings
            .first()
            .optionProducts
            .orEmpty()
        val customerProductSpecUrl = eligibleOfferings.first().specurl
        // Only active options count as the customer's current options here; completed ones are
        // left out.
        val myProduct = productApiDataSource.suspendRetrieveProductByProductIdentifier(
            productIdentifier = msisdn.to04()
        ).getOrThrow().options.orEmpty()
            .filter { it.specurl != null }
            .filter { it.isActive() }

        // The plan's own spec URL is fetched with the options so its configuration can be checked
        // for prepaid, then excluded from the categories below.
        val allSpecurls = (eligibleOptionProducts.map { it.specurl } +
            myProduct.map { it.specurl } +
            customerProductSpecUrl).filterNotNull()
        // Products whose configuration cannot be fetched are skipped
        val productConfigs = allSpecurls.mapNotNull {
            @Suppress("TooGenericExceptionCaught")
            try {
                it to productConfigApiDataSource.suspendGetProduct(it)
            } catch (e: Exception) {
                null
            }
        }.toMap()
        // A missing plan spec URL, or a failed fetch of its configuration, is treated as not
        // prepaid.
        val isPrePaidPlan: Boolean = customerProductSpecUrl?.let { productConfigs[it]?.isPrepaid() } ?: false
        val categories: MutableList<EligibleOptionCategory> = mutableListOf()
        // Only configurations that pass isOption() become entries; a spec URL shared by an offered
        // and an owned option has one map entry and produces one option.
        productConfigs
            .filterNot { (key, _) ->
                key == customerProductSpecUrl
            }
            .filter { (_, value) ->
                value.isOption()
            }
            .forEach { (key, value) ->
                val name = value.subcategory?.localizedcontent
                    ?.forLanguage(language.value)?.name
                    ?.trim()
                // Categories are matched by trimmed localized name, so options with no name all
                // fall into a single category whose id is an empty string.
                val category = categories.find {
                    it.id == name.orEmpty()
                } ?: EligibleOptionCategory(
                    id = name.orEmpty(),
                    name = name,
                    weight = value.subcategory?.weight ?: 0,
                    multipleOptionsAllowed = value.subcategory?.mutualexclusion != true,
                    serviceType = value.services?.firstOrNull()?.servicetype,
                ).also { categories.add(it) }
                // On a prepaid plan the customer's current options are never marked as enabled, so
                // only offered options are listed.
                val myOption = if (isPrePaidPlan) null else myProduct.find { it.specurl == key }?.let {
                    EligibleOption.from(
                        value,
                        language.value,
                        true,
                        priceVo = it.price,
                        showPriceExclVat = showPriceExclVat,
                    )
                }
                // When the customer already has the option, the enabled entry takes precedence
                // over the offered one; an option in neither list is not added.
                val availableOption = eligibleOptionProducts.find { it.specurl == key }?.let {
                    EligibleOption.from(
                        value,
                        language.value,
                        false,
                        it.price,
                        showPriceExclVat = showPriceExclVat,
                    )
                }
                (myOption ?: availableOption)?.also {
                    (category.options as MutableList<EligibleOption>).add(it)
                }
            }
        // Options keep their insertion order until this weight sort, and categories are sorted by
        // weight only when emitted.
        categories.forEach { category ->
            if (category.options.size > 1) (category.options as MutableList<EligibleOption>).sortBy { it.weight }
        }
        categories.sortedBy { it.weight }.toList().also { emit(it) }
    }.applyCachePolicy(
        policy,
        appStorage,
        eligibleOptionsKey(msisdn),
        ListSerializer(EligibleOptionCategory.serializer()),
    )

    /**
     * A new use case is built on every call and bound to the given user and language.
     */
    private fun createOrderUseCase(user: UserInfo, language: Language): CreateOrderUseCase {
        return CreateOrder12UseCase(
            salesInteractor = salesApiDataSource,
            customerInteractor = customerApiDataSource,
            productConfigApiDataSource = productConfigApiDataSource,
            user = user,
            language = language,
        )
    }

    /**
     * The product identifier is the user's phone number after to04(), not the active MSISDN.
     */
    fun createOptionsOrder(
        user: UserInfo,
        language: Language,
        optionsToEnable: List<String>,
        optionsToDisable: List<String>,
    ): Flow<OrderOverview> = createOrderUseCase(user, language).createOptionsOrder(
        productIdentifier = user.phoneNumber.to04(),
        optionsToEnable = optionsToEnable,
        optionsToDisable = optionsToDisable,
    )

    /**
     * productId is sent to createMigrationOrder as the offer id.
     */
    fun createOrder(
        user: UserInfo,
        language: Language,
        productId: String,
        optionsToEnable: List<String>,
        optionsToDisable: List<String>,
    ): Flow<CreateOrderResult?> = createOrderUseCase(user, language).createMigrationOrder(
        productIdentifier = user.phoneNumber.to04(),
        offerId = productId,
        optionsToEnable = optionsToEnable,
        optionsToDisable = optionsToDisable,
    )

    /**
     * Arguments are passed to emitUpdatedCustomer in a different order from this signature, with
     * msisdn last.
     */
    fun updateCustomer(
        msisdn: String,
        cardIdNumber: String? = null,
        rrn: String? = null,
        email: String? = null,
    ): Flow<UpdatedCustomer> = flow {
        emitUpdatedCustomer(this, cardIdNumber, rrn, email, msisdn)
    }

    /**
     * The order flow is built first but only collected at emitAll, so for a plan order the markers
     * below are written before submission runs and stay even if it fails.
     */
    fun submitOrder(
        user: UserInfo,
        language: Language,
        id: String,
        isPlanOrder: Boolean = false,
    ): Flow<SalesOrderVo> = flow {
        val salesFlow = createOrderUseCase(user, language).submitOrder(id)
        if (isPlanOrder) {
            val msisdn = getActiveMsisdnOrThrow()
            // Prepaid users get the prepaid-to-postpaid marker; all other users get the
            // postpaid-to-postpaid one.
            if (user.check(UserFeatures.PREPAID))
                setExceptionValuesFor(
                    appStorage,
                    StorageKeyExceptionValues.Pre2PostPlanMigrationTimestamp(msisdn).key
                )
            else
                setExceptionValuesFor(
                    appStorage,
                    StorageKeyExceptionValues.Post2PostPlanMigrationTimestamp(msisdn).key
                )

            // The global plan-migration marker is set for every plan order, whichever per-MSISDN
            // marker was set.
            setExceptionValuesFor(appStorage, StorageKeyExceptionValues.GlobalPlanMigration.key)
        }

        emitAll(salesFlow)
    }

    /**
     * Returns the spec URLs of active options only; options without a spec URL are dropped.
     */
    internal suspend fun getEnabledOptions(productIdentifier: String): List<String> = productApiDataSource.suspendRetrieveProductByProductIdentifier(
        productIdentifier = productIdentifier
    ).getOrThrow().options.orEmpty()
        .filter { it.isActive() }
        .mapNotNull { it.specurl }

    /**
     * Resolves each active option's configuration, one fetch per option, and compares product ids,
     * since the product lists options only by spec URL.
     */
    internal suspend fun hasOption(productIdentifier: String, optionId: String): Boolean {
        val options = getEnabledOptions(productIdentifier)
            .map { productConfigApiDataSource.suspendGetProduct(it) }
        return options.map { it.productid }.contains(optionId)
    }

    /**
     * Takes two calls: the first generates a contract summary and returns its uuid, which the
     * second uses as the document id to fetch the bytes; a null uuid throws NullPointerException.
     */
    suspend fun getContractSummaryPdf(salesOrderId: String): ByteArray = salesApiDataSource.suspendGenerateContractSummary(
        salesorderId = salesOrderId
    ).getOrThrow().uuid!!.let {
        salesApiDataSource.suspendRetrieveContractSummary(
            documentId = it,
        ).getOrThrow()
    }

    /**
     * Fetches the depreciation table using msisdn.to04() but caches it under a key built from the
     * msisdn as given.
     */
    fun getHandsetDepreciationTable(policy: FetchPolicy, msisdn: String): Flow<DepreciationTableVo> = flow {
        emit(productApiDataSource.suspendGetDepreciationTable(productIdentifier = msisdn.to04()).getOrThrow())
    }.applyCachePolicy(policy, appStorage, handsetDepreciationTableKey(msisdn), DepreciationTableVo.serializer())

    /**
     * Each key combines a fixed prefix with the MSISDN through StorageKey.withMsisdn, so cached
     * entries for different numbers do not share a key.
     */
    companion object {
        private fun planKey(msisdn: String) = StorageKey.withMsisdn("MigrationService.Plan", msisdn)

        private fun planWithOptionsKey(msisdn: String) =
            StorageKey.withMsisdn("MigrationService.PlanWithOptions", msisdn)

        private fun eligibleOptionsKey(msisdn: String) =
            StorageKey.withMsisdn("MigrationService.EligibleOptions", msisdn)

        private fun eligiblePlansKey(msisdn: String) =
            StorageKey.withMsisdn("MigrationService.EligiblePlans", msisdn)

        private fun handsetDepreciationTableKey(msisdn: String) =
            StorageKey.withMsisdn("MigrationService.HandsetDepreciationTable", msisdn)
    }
}
