/*
 * Creates each remote API data source the first time it is read, from one shared HTTP client and
 * the base URLs of the given environment, and returns that same instance on later reads. Most
 * sources use the ocapi base URL; product config uses omapi, inbox also gets the action URL, and
 * address lookup takes the whole environment.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.mybase1x.MyBase1xEnv

import io.ktor.client.HttpClient

class ApiDataSourceContainer constructor(
    private val environment: MyBase1xEnv,
    private val client: HttpClient,
    private val isPidEnabled: () -> Boolean,
) {

    /**
     * Default lazy mode is synchronized, so concurrent first reads build only one instance.
     */
    val billing: BillingApiDataSource by lazy {
        BillingApiDataSource(environment.ocapiBaseUrl, client)
    }

    val contact: ContactApiDataSource by lazy {
        ContactApiDataSource(environment.ocapiBaseUrl, client)
    }

    val mobile: MobileApiDataSource by lazy {
        MobileApiDataSource(environment.ocapiBaseUrl, client)
    }

    val product: ProductApiDataSource by lazy {
        ProductApiDataSource(environment.ocapiBaseUrl, client)
    }

    val productConfig: ProductConfigApiDataSource by lazy {
        ProductConfigApiDataSource(environment.omapiBaseUrl, client)
    }

    val sales: SalesApiDataSource by lazy {
        SalesApiDataSource(environment.ocapiBaseUrl, client)
    }

    val businessEntityLookUp: BusinessEntityLookUpApiDataSource by lazy {
        BusinessEntityLookUpApiDataSource(environment.ocapiBaseUrl, client)
    }

    val customer: CustomerApiDataSource by lazy {
        // The flag is passed as an unevaluated function, so its value is not fixed when the
        // container is built.
        CustomerApiDataSource(environment.ocapiBaseUrl, client, isPidEnabled)
    }

    internal val itsMe: ItsMeApiDataSource by lazy {
        // Every "/public" occurrence is removed, so "x/public/v1" becomes "x/v1"; a URL without it
        // is unchanged.
        ItsMeApiDataSource(environment.ocapiBaseUrl.replace("/public", ""), client)
    }

    val nextBestActions: NextBestActionsApiDataSource by lazy {
        NextBestActionsApiDataSource(environment.ocapiBaseUrl, client)
    }

    val onfido: OnfidoApiDataSource by lazy {
        OnfidoApiDataSource(environment.ocapiBaseUrl, client)
    }

    val addressLookUp: AddressLookUpApiDataSource by lazy {
        // This source receives the whole environment, so its choice of base URL is made inside
        // that class.
        AddressLookUpApiDataSource(environment, client)
    }

    val smsVerification: SmsVerificationDataSource by lazy {
        SmsVerificationDataSource(environment.ocapiBaseUrl, client)
    }

    val inbox: InboxApiDataSource by lazy {
        InboxApiDataSource(environment.ocapiBaseUrl, environment.ocapiActionBaseUrl, client)
    }
}
