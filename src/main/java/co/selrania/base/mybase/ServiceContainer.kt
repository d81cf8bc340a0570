/*
 * Groups the app's API access into one object that its services share. Some interactors are plain
 * getters onto the data-source container passed in. The rest, and every feature service, are built
 * lazily on first access and then kept. Most services receive this container, and some also
 * receive storage, so they reach their interactors through it rather than through their own
 * fields. Product specs are fetched through a lazily built cache. The payment page URL is chosen
 * from the environment's base URL.
 */
package co.selrania.base.mybase

import co.selrania.base.api.legacy.LegacyEnv
import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.mybase.barring.BarringService
import co.selrania.base.mybase.budgetalert.BudgetAlertService
import co.selrania.base.mybase.cdh.NextBestActionsService
import co.selrania.base.mybase.consult.UsageService
import co.selrania.base.mybase.fiveg.FiveGService
import co.selrania.base.mybase.invoice.InvoicesService
import co.selrania.base.mybase.migrations.MigrationsService
import co.selrania.base.mybase.mobilelines.MobileLineService
import co.selrania.base.mybase.mobileonboarding.AddressService
import co.selrania.base.mybase.mobileonboarding.CustomerService
import co.selrania.base.mybase.mobileonboarding.ItsmeService
import co.selrania.base.mybase.mobileonboarding.OnfidoService
import co.selrania.base.mybase.mobileonboarding.SimActivationService
import co.selrania.base.mybase.mobileonboarding.SimOrderService
import co.selrania.base.mybase.paybymobile.PayByMobileService
import co.selrania.base.mybase.payments.PaymentService
import co.selrania.base.mybase.topup.TopupService
import co.selrania.base.mybase.voicemail.VoicemailService
import co.selrania.base.ocapi.address.AddressInteractor
import co.selrania.base.data.datasources.ApiDataSourceContainer
import co.selrania.base.data.datasources.BillingApiDataSource
import co.selrania.base.data.datasources.ContactApiDataSource
import co.selrania.base.data.datasources.CustomerApiDataSource
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.ocapi.core.model.Authenticator
import co.selrania.base.ocapi.customer.CatalogInteractor
import co.selrania.base.ocapi.itsme.ItsMeInteractor
import co.selrania.base.ocapi.mobile.MobileInteractor
import co.selrania.base.ocapi.nextbestaction.NextBestActionsInteractor
import co.selrania.base.ocapi.onfido.OnfidoInteractor
import co.selrania.base.ocapi.sales.SalesInteractor
import co.selrania.base.omapi.model.Product
import co.selrania.base.data.models.product.query.ProductVo
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.storage.IKeyValueStorage

import io.ktor.client.HttpClient

import kotlinx.coroutines.CoroutineScope

class ServiceContainer(
    val environment: MyBase1xEnv,
    val baseUrl: String = environment.ocapiBaseUrl,
    val client: HttpClient,
    val coroutineScope: CoroutineScope,
    val authenticator: Authenticator,
    val storage: IKeyValueStorage,
    val feedMessageStorage: FeedMessageStorage,
    /** The newer layer's data sources (MyBase1xApi.dataSources): the interactors below are they. */
    val dataSources: ApiDataSourceContainer
) {

    /**
     * Read only when itsMeInteractor is first built. Setting it after that first access does not
     * change the instance already made.
     */
    var debuggable = false
    /**
     * Passed only to ItsMeInteractor. No other interactor built here receives a timeout.
     */
    val defaultTimeout: Long = 25000

    var legacyEndpoint: LegacyEnv = LegacyEnv.PRD

    /**
     * Has no caching of its own: every read goes back to dataSources, as do the other get()-backed
     * interactors.
     */
    val billingInteractor: BillingApiDataSource get() = dataSources.billing

    val contactInteractor: ContactApiDataSource get() = dataSources.contact

    val mobileInteractor: MobileInteractor get() = dataSources.mobile

    val productInteractor: ProductApiDataSource get() = dataSources.product

    val salesInteractor: SalesInteractor get() = dataSources.sales

    /**
     * Built once on first use from environment.ocapiBaseUrl, not from the baseUrl parameter, so a
     * baseUrl given by a caller does not reach it. The same holds for the itsme and Onfido
     * interactors.
     */
    val catalogInteractor: CatalogInteractor by lazy {
        CatalogInteractor(
            environment.ocapiBaseUrl,
            client
        )
    }

    val customerInteractor: CustomerApiDataSource get() = dataSources.customer

    /**
     * Every "/public" in the base URL is removed, so a base ending in /ocapi/public becomes one
     * ending in /ocapi.
     */
    val itsMeInteractor: ItsMeInteractor by lazy {
        ItsMeInteractor(
            environment.ocapiBaseUrl.replace("/public",""),
            client,
            authenticator,
            defaultTimeout,
            debuggable
        )
    }

    val nextBestActionsInteractor: NextBestActionsInteractor get() = dataSources.nextBestActions

    val onfidoInteractor: OnfidoInteractor by lazy {
        OnfidoInteractor(environment.ocapiBaseUrl, client)
    }

    val addressInteractor: AddressInteractor get() = dataSources.addressLookUp

    /**
     * Each service is handed this container. Lazy delegation means none is constructed while the
     * container's own constructor runs, only on first read. Kotlin's default lazy mode builds it
     * once even under concurrent reads.
     */
    val budgetAlert: BudgetAlertService by lazy { BudgetAlertService(this, storage, feedMessageStorage) }

    val usage: UsageService by lazy { UsageService(this, storage, feedMessageStorage) }

    val invoices: InvoicesService by lazy { InvoicesService(this, storage) }

    val migrations: MigrationsService by lazy { MigrationsService(this, storage) }

    val payment: PaymentService by lazy {
        PaymentService(this, coroutineScope)
    }

    val topup: TopupService by lazy {
        TopupService(this, storage)
    }

    val nextBestActions: NextBestActionsService by lazy {
        NextBestActionsService(this, storage)
    }

    val barring: BarringService by lazy { BarringService(this, storage) }

    val mobileLines: MobileLineService by lazy { MobileLineService(this, storage, feedMessageStorage) }

    val voicemail: VoicemailService by lazy { VoicemailService(this, storage) }

    val fiveGService: FiveGService by lazy { FiveGService(this, storage) }

    val payByMobileService: PayByMobileService by lazy { PayByMobileService(this, storage) }

    val simOrderService: SimOrderService by lazy {
        SimOrderService(this)
    }

    val simActivationService: SimActivationService by lazy {
        SimActivationService(this)
    }

    val addressService: AddressService by lazy {
        AddressService(this)
    }

    val customerService: CustomerService by lazy {
        CustomerService(this)
    }

    val itsmeService: ItsmeService by lazy {
        ItsmeService(this)
    }

    /**
     * Unlike the other services, it gets only its interactor, so first access also builds
     * onfidoInteractor.
     */
    val onfidoService: OnfidoService by lazy {
        OnfidoService(onfidoInteractor)
    }

    // Specs
    val specsCache: SpecsCache by lazy {
        SpecsCache(client)
    }

    /**
     * Both lookups delegate to specsCache, which is created with the shared client on the first
     * call of either.
     */
    suspend fun suspendGetProduct(specUrl: String): Product {
        return specsCache.suspendGetProduct(specUrl)
    }

    suspend fun suspendGetQueryProduct(queryUrl: String): ProductVo {
        return specsCache.suspendGetQueryProduct(queryUrl)
    }

    /**
     * Only the two listed production base URLs, matched exactly as whole strings, select the
     * production payment page. Any other value gets the test page, including the same host with a
     * trailing slash.
     */
    val ogoneUrl: String
        get() = when (environment.ocapiBaseUrl) {
            "https://api.prd.operator.example/ocapi/public", "https://api.operator.example/ocapi/public" -> {
                "https://secure.ogone.com/ncol/prod/orderstandard_utf8.asp"
            }
            else -> {
                "https://ogone.test.v-psp.com/ncol/test//orderstandard_utf8.asp"
            }
        }
}
