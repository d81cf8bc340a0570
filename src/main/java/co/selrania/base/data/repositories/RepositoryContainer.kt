/*
 * Builds the app's data repositories from shared services held by the app, such as API data
 * sources, storage, session, language and remote config. Each repository property is a `by lazy`
 * value, so it is built on its first read and the same instance is returned afterwards, with
 * Kotlin's default synchronized initialization. Many repositories share the same data source
 * objects and the same `app.storage`. The feature-flags repository is the only one passed in
 * ready-made instead of being built here.
 */
package co.selrania.base.data.repositories

import co.selrania.base.MyBaseApp
import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.data.datasources.ApiDataSourceContainer
import co.selrania.base.domain.repositories.EnvironmentRepository
import io.ktor.client.HttpClient

/**
 * The constructor is internal, so instances can only be created from within this module, and the
 * caller must supply the feature-flags repository.
 */
class RepositoryContainer internal constructor(
    internal val app: MyBaseApp,
    private val featureFlagsRepository: FeatureFlagsRepository,
) {

    /**
     * `app.api.myBase1x.dataSources` is read only when a repository needing a data source is first
     * built. Every later repository reuses that same container.
     */
    private val apiDataSources: ApiDataSourceContainer by lazy { app.api.myBase1x.dataSources }

    val outages: OutageRepository by lazy { OutageRepository(app) }

    val support: SupportRepository by lazy {
        SupportRepository(app.remoteConfigDataSource)
    }

    val supportMessage: SupportMessageRepository by lazy {
        SupportMessageRepository(
            apiDataSources.customer,
            app.target.clientScope,
            app.language
        )
    }

    /**
     * This only hands back the injected instance. Being lazy adds nothing beyond returning the
     * same object each time.
     */
    val featureFlags: FeatureFlagsRepository by lazy { featureFlagsRepository }

    val minimalAppVersion: MinimalAppVersionRepository by lazy {
        MinimalAppVersionRepository(app)
    }

    val activeBanner: ActiveBannerRepository by lazy {
        ActiveBannerRepository(app)
    }

    val plan: PlanRepository by lazy {
        PlanRepository(
            app,
            app.remoteConfigDataSource
        )
    }

    val usage: UsageRepository by lazy {
        UsageRepository(
            app,
            app.logger,
            apiDataSources.mobile,
            apiDataSources.product,
            apiDataSources.productConfig,
            app.storage,
            app.feedMessageStorage
        )
    }

    val mobileLines: MobileLineRepository by lazy {
        MobileLineRepository(
            apiDataSources.mobile,
            app.storage,
            app.feedMessageStorage
        )
    }

    /**
     * The environment is fetched once, when this property is first read, and passed as a value.
     * The msisdn is passed as a function reference instead, so the repository can read the
     * session's current number whenever it calls it rather than a number frozen at construction.
     */
    val invoices: InvoicesRepository by lazy {
        InvoicesRepository(
            getMyBase1xEnv(),
            ::getPrimaryMsisdn,
            apiDataSources.billing,
            app.storage
        )
    }

    val payByMobile: PayByMobileRepository by lazy {
        PayByMobileRepository(
            apiDataSources.mobile,
            app.storage
        )
    }

    val topUp: TopUpRepository by lazy {
        TopUpRepository(
            ::getPrimaryMsisdn,
            apiDataSources.product,
            apiDataSources.productConfig,
            app.storage
        )
    }

    /**
     * The environment and HTTP client are captured at first access, as with `invoices`.
     */
    val payment: PaymentRepository by lazy {
        PaymentRepository(
            getMyBase1xEnv(),
            getClient(),
            apiDataSources.billing,
            apiDataSources.customer,
            apiDataSources.product
        )
    }

    val user: UserRepository by lazy {
        UserRepository(
            app,
            app.session,
            apiDataSources.billing,
            apiDataSources.customer,
            apiDataSources.product,
            apiDataSources.productConfig,
            apiDataSources.mobile
        )
    }

    val customer: CustomerRepository by lazy {
        CustomerRepository(
            apiDataSources.customer,
            apiDataSources.businessEntityLookUp
        )
    }

    val productConfig: ProductConfigRepository by lazy {
        ProductConfigRepository(apiDataSources.productConfig)
    }

    val sales: SalesRepository by lazy {
        SalesRepository(apiDataSources.sales)
    }

    /**
     * This gets a bound reference to the app's throwing lookup, unlike `invoices` and `topUp`,
     * which get `getPrimaryMsisdn`. That function returns null when no number is available.
     */
    val migrations: MigrationsRepository by lazy {
        MigrationsRepository(
            app::getActiveMsisdnOrThrow,
            app.language,
            apiDataSources.product,
            apiDataSources.productConfig,
            apiDataSources.sales,
            apiDataSources.customer,
            app.storage
        )
    }

    val simOrder: SimOrderRepository by lazy {
        SimOrderRepository(
            apiDataSources.sales,
            app.remoteConfigDataSource
        )
    }

    val simActivation: SimActivationRepository by lazy {
        SimActivationRepository(apiDataSources.mobile)
    }

    /**
     * Language is wrapped in a lambda, so each call reads `app.language` afresh. `supportMessage`
     * and `inboxMessages` instead receive the value current when they are first built.
     */
    val addressSearch: AddressSearchRepository by lazy {
        AddressSearchRepository(
            { app.language },
            apiDataSources.contact,
            apiDataSources.addressLookUp
        )
    }

    val itsme: ItsmeRepository by lazy {
        ItsmeRepository(apiDataSources.itsMe)
    }

    val onfido: OnfidoRepository by lazy {
        OnfidoRepository(apiDataSources.onfido)
    }

    val barring: BarringRepository by lazy {
        BarringRepository(
            apiDataSources.product,
            app.storage
        )
    }

    val budgetAlert: UsageAlertRepository by lazy {
        UsageAlertRepository(
            apiDataSources.product,
            apiDataSources.productConfig,
            app.storage,
            app.feedMessageStorage
        )
    }

    val fiveG: FiveGRepository by lazy {
        FiveGRepository(
            apiDataSources.product,
            app.storage
        )
    }

    val nextBestActions: NextBestActionsRepository by lazy {
        NextBestActionsRepository(apiDataSources.nextBestActions, app.storage)
    }


    val voicemail: VoicemailRepository by lazy {
        VoicemailRepository(
            apiDataSources.mobile,
            app.storage
        )
    }

    val product: ProductRepository by lazy {
        ProductRepository(
            apiDataSources.product,
            app.storage
        )
    }

    val smsVerification: SmsVerificationRepository by lazy {
        SmsVerificationRepository(apiDataSources.smsVerification)
    }

    val inboxMessages: InboxMessagesRepository by lazy {
        InboxMessagesRepository(
            app,
            app.language,
            app.storage,
            apiDataSources.inbox
        )
    }


    /**
     * This is built as a concrete implementation behind the domain `EnvironmentRepository` type.
     * It is internal, unlike the public repositories above, and receives the whole `app.api`
     * rather than one data source.
     */
    internal val environment: EnvironmentRepository by lazy {
        MyBaseApiEnvironmentRepository(app.storage, app.api)
    }

    /**
     * These two helpers are only called inside lazy initializers, so each consuming repository
     * sees the value current at its own first access.
     */
    private fun getMyBase1xEnv(): MyBase1xEnv = app.api.myBase1x.environment

    private fun getClient(): HttpClient = app.api.myBase1x.client

    /**
     * This uses the identity token without refreshing it. It yields null when there is no token or
     * the token carries no msisdn.
     */
    private fun getPrimaryMsisdn(): String? = app.session.getIdentityTokenWithoutRefresh()?.msisdn
}
