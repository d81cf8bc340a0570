/*
 * Wraps mobile API operations as suspend calls that return a NetworkResult instead of throwing.
 * Every method follows one path. It runs a request with the shared HttpClient inside
 * withContext(ioDispatcher()), then checks the untyped outcome by its runtime type. A response or
 * call with a 2xx status is decoded into the method's body type and handed with its call to
 * NetworkResult.Success.from. A non-2xx status becomes a ResponseException, and a returned
 * exception is passed on as the error. Anything thrown, including failed casts, null assertions
 * and decoding errors, is caught and becomes NetworkResult.Error.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.EmailAddressVo
import co.selrania.base.data.models.mobile.MobileLineVo
import co.selrania.base.data.models.mobile.MobileUsageHistoriesVo
import co.selrania.base.data.models.mobile.MobileUsageVo
import co.selrania.base.data.models.mobile.OrderTypeVo
import co.selrania.base.data.models.mobile.SIMVo
import co.selrania.base.data.models.mobile.SettingsVoReq
import co.selrania.base.data.models.mobile.SettingsVoRes
import co.selrania.base.data.models.mobile.SimActivationVo
import co.selrania.base.data.models.mobile.SimDetailsVo
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.data.models.mobile.VoiceMailVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Retrieves companies and subscriptions from the mobile API and wraps the outcome in a NetworkResult.
class MobileApiDataSource(
    val baseUrl: String,
    val client: HttpClient,
) {

    /**
     * Fetches company support data for one company and service pair. The helper's outcome is
     * checked by type, so a failure the helper returns instead of throwing still ends as
     * NetworkResult.Error. Example: status 200 decodes the body into CompanySupportVo, while 403
     * yields an Error carrying a ResponseException built from that response.
     */
    suspend fun suspendRetrieveCompaniesAuthorized(companyId: String, serviceId: String): NetworkResult<CompanySupportVo> {
        return try {
            // Declared as Any? so the when below can test the outcome against unrelated types.
            // Only the helper call is moved to the IO dispatcher. Body decoding further down runs
            // on the caller's dispatcher.
            val response: Any? = withContext(ioDispatcher()) {
                retrieveCompaniesAuthorized(client, this@MobileApiDataSource, companyId, serviceId)
            }
            when (response) {
                is HttpResponse -> {
                    // isSuccess accepts only statuses 200 through 299. So a redirect or a 304 that
                    // reaches this point is treated as a failure, not decoded.
                    if  (response.status.isSuccess()) {
                        // The body is read through response.call, the same call handed to
                        // Success.from. If the body cannot be decoded into CompanySupportVo, the
                        // read throws and the catch below reports it.
                        NetworkResult.Success.from(response.call, response.call.body<CompanySupportVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    // A bare HttpClientCall carries its response, so the status check goes through
                    // response.response rather than the call itself.
                    if  (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<CompanySupportVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    // A ClientRequestException, the Ktor type for 4xx responses, is handed to
                    // Error.from as it is, without rewrapping.
                    NetworkResult.Error.from(response)
                }
                is Exception -> {
                    // Covers any other Exception that the helper returned rather than threw.
                    NetworkResult.Error.from(response)
                }
                else -> {
                    // Reached only when the outcome is neither a response, a call nor an
                    // Exception. The cast succeeds for a non-Exception Throwable, which is then
                    // wrapped. For null or any other object the cast throws, and the catch below
                    // takes over.
                    NetworkResult.Error.from(Exception(response as Throwable))
                }
            }
        } catch (error: Throwable) {
            // Catches every Throwable from the helper, the dispatcher switch, body decoding or the
            // casts above. Exceptions are passed on as they are.
            if (error is Exception) {
                NetworkResult.Error.from(error)
            } else {
                // Non-Exception throwables are wrapped in RuntimeException, so Error.from always
                // receives an Exception.
                NetworkResult.Error.from(RuntimeException(error))
            }
        }
    }

    /**
     * Lists the subscriptions for one phone number. A 2xx body is decoded as a List of
     * SubscriptionVo, so an empty JSON array gives an empty list and still counts as Success.
     */
    suspend fun suspendRetrieveSubscriptions(msisdn: String): NetworkResult<List<SubscriptionVo>> {
        return try {
            val response: Any? = withContext(ioDispatcher()) {
                // Like the company lookup, the helper receives this data source as well as the
                // client.
                retrieveSubscriptions(client, this@MobileApiDataSource, msisdn)
            }
            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // The body type here is a list, so a JSON object where an array is
                        // expected throws while decoding and comes back from the catch as an
                        // Error.
                        NetworkResult.Success.from(response.call, response.call.body<List<SubscriptionVo>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<List<SubscriptionVo>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> {
                    NetworkResult.Error.from(response)
                }
                else -> {
                    // Same fallback as above: a non-Exception Throwable is wrapped, and any other
                    // outcome makes the cast throw into the catch.
                    NetworkResult.Error.from(Exception(response as Throwable))
                }
            }
        } catch (error: Throwable) {
            if (error is Exception) {
                NetworkResult.Error.from(error)
            } else {
                NetworkResult.Error.from(RuntimeException(error))
            }
        }
    }

    // Mobile API calls: each request runs on the IO dispatcher and its outcome is mapped to a NetworkResult.
    suspend fun suspendRetrieveTransactions(
        msisdn: String,
    ): NetworkResult<List<TransactionVo>> =
        try {
            // Typed Any rather than Any?, so the helper's outcome is held as non-null. The when
            // still tells the cases apart by runtime type.
            val response: Any =
                withContext(ioDispatcher()) {
                    retrieveTransactions(client, this@MobileApiDataSource, msisdn)
                }

            // Unlike the first two methods there is no separate Exception branch. The else below
            // both passes Exceptions on and wraps other Throwables.
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        // Named arguments pair the call that produced the response with the
                        // transaction list decoded from its body.
                        NetworkResult.Success.from(
                            call = response.call,
                            body = response.call.body<List<TransactionVo>>(),
                        )
                    } else {
                        // A 500 from the transaction request lands here. It is wrapped with the
                        // response, so its status stays readable from the ResponseException.
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }

                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            call = response,
                            body = response.body<List<TransactionVo>>(),
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(response = response.response, cachedResponseText = ""),
                        )
                    }

                is ClientRequestException ->
                    NetworkResult.Error.from(response)

                else ->
                    NetworkResult.Error.from(
                        e = (response as? Exception) ?: Exception(response as Throwable),
                    )
            }
        } catch (e: Throwable) {
            // Expression form of the same catch rule: an Exception is kept, and anything else,
            // such as an OutOfMemoryError, is wrapped in RuntimeException.
            NetworkResult.Error.from(e = if (e is Exception) e else RuntimeException(e))
        }

    /**
     * Deletes the subscription identified by phone number, service, company and SKU. Unlike the
     * lookups, it does not pass this data source to the helper. The optional xidentity and xsource
     * default to null.
     */
    suspend fun suspendDeleteSubscription(
        xidentity: String? = null,
        xsource: String? = null,
        msisdn: String,
        serviceId: String,
        companyId: String,
        sku: String,
    ): NetworkResult<HttpResponse> =
        try {
            // withContext is split over several lines but still wraps only the helper call. The
            // status checks below run back on the caller's dispatcher.
            val response: Any =
                withContext(
                    ioDispatcher(),
                ) {
                    // Arguments are positional. msisdn, serviceId, companyId and sku come first,
                    // then xidentity and xsource last, unlike the parameter list above. The helper
                    // must accept them in exactly this sequence.
                    deleteSubscriptionApi(client, msisdn, serviceId, companyId, sku, xidentity, xsource)
                }

            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        // The Success type is HttpResponse, so the body requested is the response
                        // type itself rather than a model class.
                        NetworkResult.Success.from(
                            call = response.call,
                            body = response.call.body<HttpResponse>(),
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }

                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            call = response,
                            body = response.body<HttpResponse>(),
                        )
                    } else {
                        // A non-2xx call is wrapped through its response, because
                        // ResponseException is built from a response, not from a call.
                        NetworkResult.Error.from(
                            ResponseException(response = response.response, cachedResponseText = ""),
                        )
                    }

                is ClientRequestException ->
                    NetworkResult.Error.from(response)

                else ->
                    NetworkResult.Error.from(
                        e = (response as? Exception) ?: Exception(response as Throwable),
                    )
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e = if (e is Exception) e else RuntimeException(e))
        }

    // Runs the mobile API calls on the IO dispatcher and turns each outcome into a NetworkResult.
    suspend fun suspendBlockOrUnblockSIM(
        xmsisdn: String?,
        xsource: String?,
        msisdn: String?,
        simVo: SIMVo?
    ): NetworkResult<HttpResponse> {
        // Sends simVo to the helper even when it is null. Unlike the settings save or the voice
        // mail email, this method does not assert it non-null.
        return try {
            // result takes whatever type the helper declares. The when below narrows it by runtime
            // type.
            val result = withContext(ioDispatcher()) {
                // msisdn.toString() turns a null msisdn into the text "null", so the helper always
                // receives a non-null String. xmsisdn and xsource are passed on as they are, null
                // included.
                blockOrUnblockSimApi(
                    client = client,
                    xmsisdn = xmsisdn,
                    xsource = xsource,
                    msisdn = msisdn.toString(),
                    simVo = simVo
                )
            }
            when (result) {
                is HttpResponse -> {
                    // Example: a 204 with no content still passes isSuccess and takes the Success
                    // path.
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<HttpResponse>()
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.body<HttpResponse>()
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // as? form of the catch rule: for a non-Exception throwable the cast gives null, and
            // the elvis wraps the original in RuntimeException.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Fetches usage history for one phone number. The inner call uses named arguments, including
     * client, that this member does not have. So it resolves to another function of the same name,
     * not back to this method.
     */
    suspend fun suspendGetMobileUsageHistory(
        xidentity: String? = null,
        xsource: String? = null,
        msisdn: String?
    ): NetworkResult<MobileUsageHistoriesVo> {
        return try {
            val result = withContext(ioDispatcher()) {
                // As in the SIM block call, a null msisdn is sent on as the text "null".
                suspendGetMobileUsageHistory(
                    client = client,
                    xidentity = xidentity,
                    xsource = xsource,
                    msisdn = msisdn.toString()
                )
            }
            when (result) {
                is HttpResponse -> {
                    // Decoding into MobileUsageHistoriesVo happens only for 2xx. A 401, for
                    // example, skips decoding and yields an Error wrapping that response.
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<MobileUsageHistoriesVo>()
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.body<MobileUsageHistoriesVo>()
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    // Runs the request on the IO dispatcher and maps the outcome to a NetworkResult;
    // any failure along the way becomes a NetworkResult.Error.
    suspend fun suspendGetGetVoiceMailMessages(productIdentifier: String, type: String?, xsource: String?): NetworkResult<List<VoiceMailVo>> {
        // The outcome of withContext is consumed directly through let, so no local variable exists
        // and the when tests the lambda parameter it.
        return try {
            withContext(ioDispatcher()) { 
                // productIdentifier, type and xsource follow the client and this data source in
                // position. type and xsource may be null.
                getVoiceMailMessages(client, this@MobileApiDataSource, productIdentifier, type, xsource) 
            }.let {
                // HttpResponse branches here decode with it.body rather than it.call.body. Both
                // read the same call's body, here into a List of VoiceMailVo.
                when (it) {
                    is HttpResponse -> if (it.status.isSuccess()) NetworkResult.Success.from(it.call, it.body<List<VoiceMailVo>>()) else NetworkResult.Error.from(
                        ResponseException(
                            it,
                            ""
                        )
                    )
                    is HttpClientCall -> if (it.response.status.isSuccess()) NetworkResult.Success.from(it, it.body<List<VoiceMailVo>>()) else NetworkResult.Error.from(
                        ResponseException(
                            it.response,
                            ""
                        )
                    )
                    is ClientRequestException -> NetworkResult.Error.from(it)
                    else -> NetworkResult.Error.from(
                        it as? Exception ?: Exception(
                            it as Throwable
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Downloads one voice mail message. The body is decoded as a ByteArray, so Success carries the
     * raw bytes of the response rather than a parsed model. The helper takes productIdentifier
     * before messageid, the reverse of this method's parameter order.
     */
    suspend fun suspendGetGetVoiceMailMessage(messageid: String, productIdentifier: String, type: String? = null, xsource: String? = null): NetworkResult<ByteArray> {
        return try {
            withContext(ioDispatcher()) { 
                getVoiceMailMessage(client, this@MobileApiDataSource, productIdentifier, messageid, type, xsource) 
            }.let {
                // A 2xx status reads the whole body into memory as bytes. A non-2xx status skips
                // the read and only wraps the response.
                when (it) {
                    is HttpResponse -> if (it.status.isSuccess()) NetworkResult.Success.from(it.call, it.body<ByteArray>()) else NetworkResult.Error.from(
                        ResponseException(
                            it,
                            ""
                        )
                    )
                    is HttpClientCall -> if (it.response.status.isSuccess()) NetworkResult.Success.from(it, it.body<ByteArray>()) else NetworkResult.Error.from(
                        ResponseException(
                            it.response,
                            ""
                        )
                    )
                    is ClientRequestException -> NetworkResult.Error.from(it)
                    else -> NetworkResult.Error.from(
                        it as? Exception ?: Exception(
                            it as Throwable
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Saves a voice mail message. Both identifiers are nullable and are turned into text with
     * toString before the call, so a null is sent as the text "null" rather than rejected.
     */
    suspend fun suspendPutSaveVoiceMailMessage(
        messageid: String?,
        productIdentifier: String?,
        type: String?,
        xsource: String?,
    ): NetworkResult<HttpResponse?> {
        // A try statement with explicit returns is used instead of try as an expression. Each when
        // branch and the catch return on their own.
        try {
            val result: Any? = withContext(ioDispatcher()) {
                putSaveVoiceMailMessage(
                    client,
                    this@MobileApiDataSource,
                    productIdentifier.toString(),
                    messageid.toString(),
                    type,
                    xsource
                )
            }
            // Map the raw outcome of the request onto a NetworkResult.
            return when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The success value is requested as HttpResponse, which fits the nullable
                    // HttpResponse? result type this method declares.
                    NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            return NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }


    /**
     * Emails a voice mail message to the address in emailMap. The null assertion on emailMap runs
     * inside the IO block, before any request. A null emailMap throws NullPointerException there,
     * and the catch returns it as NetworkResult.Error.
     */
    suspend fun suspendPostMailVoiceMailMessage(
        emailMap: EmailAddressVo?,
        messageid: String?,
        productIdentifier: String?,
        type: String? = null,
        xsource: String? = null,
    ): NetworkResult<HttpResponse?> {
        try {
            val result: Any? = withContext(ioDispatcher()) {
                // The named client argument selects a helper of the same name with a different
                // signature. This member has no client parameter, so the call cannot recurse into
                // itself.
                suspendPostMailVoiceMailMessage(
                    client = client,
                    productIdentifier = productIdentifier.toString(),
                    messageid = messageid.toString(),
                    type = type,
                    xsource = xsource,
                    emailMap = emailMap!!
                )
            }
            // Map the raw outcome of the request onto a NetworkResult.
            return when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    // A non-2xx status, for example 400, ends here as an Error wrapping the
                    // response. No body is decoded.
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            return NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Deletes one voice mail message. All four parameters are non-null, and type and xsource have
     * no defaults, unlike the other voice mail calls.
     */
    suspend fun suspendDeleteDeleteVoiceMailMessage(
        messageid: String,
        productIdentifier: String,
        type: String,
        xsource: String
    ): NetworkResult<HttpResponse> {
        return try {
            // The outcome of withContext becomes the receiver of the with block. So the when tests
            // this, and each branch refers to the outcome as this.
            with(
                withContext<Any?>(ioDispatcher()) {
                    // productIdentifier goes before messageid here, the reverse of this method's
                    // parameter list.
                    deleteVoiceMailMessageApi(client, productIdentifier, messageid, type, xsource)
                }
            ) {
                when (this) {
                    is HttpResponse ->
                        if (this.status.isSuccess()) {
                            // For 2xx the response type itself is requested as the body, matching
                            // the NetworkResult<HttpResponse> result type.
                            NetworkResult.Success.from(this.call, this.body<HttpResponse>())
                        } else {
                            NetworkResult.Error.from(ResponseException(this, ""))
                        }
                    is HttpClientCall ->
                        if (this.response.status.isSuccess()) {
                            NetworkResult.Success.from(this, this.body<HttpResponse>())
                        } else {
                            NetworkResult.Error.from(ResponseException(this.response, ""))
                        }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(this)
                    }
                    else ->
                        NetworkResult.Error.from(this as? Exception ?: Exception(this as Throwable))
                }
            }
        } catch (cause: Throwable) {
            NetworkResult.Error.from(cause as? Exception ?: RuntimeException(cause))
        }
    }

    /**
     * Requests a PIN for a product. type and xsource default to null, so callers may pass only the
     * productIdentifier.
     */
    suspend fun suspendPostSendPin(
        productIdentifier: String,
        type: String? = null,
        xsource: String? = null
    ): NetworkResult<HttpResponse> {
        return try {
            // Same receiver pattern as the voice mail delete. The explicit Any? type argument
            // keeps every type test in the when valid.
            with(
                withContext<Any?>(ioDispatcher()) {
                    // A null type or xsource is left out of the request.
                    suspendPostSendPin(client, productIdentifier, type, xsource)
                }
            ) {
                when (this) {
                    is HttpResponse ->
                        if (this.status.isSuccess()) {
                            NetworkResult.Success.from(this.call, this.body<HttpResponse>())
                        } else {
                            NetworkResult.Error.from(ResponseException(this, ""))
                        }
                    is HttpClientCall ->
                        if (this.response.status.isSuccess()) {
                            // For a bare call, the status is read from its response before the
                            // call and its decoded body go to Success.from.
                            NetworkResult.Success.from(this, this.body<HttpResponse>())
                        } else {
                            NetworkResult.Error.from(ResponseException(this.response, ""))
                        }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(this)
                    }
                    else ->
                        NetworkResult.Error.from(this as? Exception ?: Exception(this as Throwable))
                }
            }
        } catch (cause: Throwable) {
            NetworkResult.Error.from(cause as? Exception ?: RuntimeException(cause))
        }
    }

    /**
     * Remote endpoints for the mobile API.
     *
     * Uses Ktor for networking. Requests run on [ioDispatcher] and their outcome is wrapped in a
     * [NetworkResult].
     */
    /** Fetch configuration settings for a product. */
    suspend fun suspendGetGetSettings(productIdentifier: String?, type: String?,xsource: String?): NetworkResult<SettingsVoRes> {
        // productIdentifier is nullable but converted with toString before the helper sees it, so
        // null is sent as "null". type and xsource stay nullable.
        return try {
            val response: Any? = withContext(ioDispatcher()) {
                // Named arguments pass this data source through the helper's source parameter.
                getSettings(
                    client = client,
                    source = this@MobileApiDataSource,
                    productIdentifier = productIdentifier.toString(),
                    type = type,
                    xsource = xsource,
                )
            }
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        // Only a 2xx body is decoded into SettingsVoRes. Any other status becomes
                        // an Error wrapping the response, with no decoding.
                        NetworkResult.Success.from(response.call, response.call.body<SettingsVoRes>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<SettingsVoRes>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is expected to be a failure; non-exception throwables get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /** Persist configuration settings for a product. */
    suspend fun suspendPostSaveSettings(
        productIdentifier: String?,
        settings: SettingsVoReq?,
        type: String? = null,
        xsource:String? = null,
    ): NetworkResult<SettingsVoRes> {
        // Same shape as the settings read, plus a settings body. settings is null-asserted inside
        // the IO block, so a null settings throws before any request and comes back as an Error.
        return try {
            val response: Any? = withContext(ioDispatcher()) {
                // The named client argument ties this call to a helper of the same name, not to
                // this member.
                suspendPostSaveSettings(
                    client = client,
                    productIdentifier = productIdentifier.toString(),
                    type = type,
                    xsource = xsource,
                    settings = settings!!,
                )
            }
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        // The save decodes its 2xx body into SettingsVoRes, the same type that
                        // suspendGetGetSettings returns.
                        NetworkResult.Success.from(response.call, response.call.body<SettingsVoRes>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<SettingsVoRes>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is expected to be a failure; non-exception throwables get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

  /**
   * Fetch SIM card details from the API
   */
  suspend fun suspendGetSimCardDetails(
    xmsisdn: String?,
    xsource: String?,
    msisdn: String?,
    status: String?
  ): NetworkResult<List<SimDetailsVo>> =
    try {
      // The request runs on the IO dispatcher; its outcome is a response, a call or a failure
      when (val result = withContext(ioDispatcher()) { suspendGetSimCardDetails(client, msisdn, status, xmsisdn, xsource) }) {
        is HttpResponse ->
          if (result.status.isSuccess()) {
            // Reached only for 2xx, and the body decodes as a List of SimDetailsVo. The helper
            // above received msisdn and status first and xmsisdn and xsource last, a different
            // order from this method's parameters.
            NetworkResult.Success.from(result.call, result.call.body<List<SimDetailsVo>>())
          } else {
            NetworkResult.Error.from(ResponseException(result, ""))
          }
        is HttpClientCall ->
          if (result.response.status.isSuccess()) {
            // result is scoped to the when through the inline val subject, so it cannot be read
            // after the branch returns.
            NetworkResult.Success.from(result, result.body<List<SimDetailsVo>>())
          } else {
            NetworkResult.Error.from(ResponseException(result.response, ""))
          }
        is ClientRequestException -> NetworkResult.Error.from(result)
        else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
      }
    } catch (e: Throwable) {
      NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

  /**
   * Fetch all mobile lines from the API
   */
  suspend fun suspendGetMobileLines(
    xidentity: String? = null,
    xmsisdn: String? = null,
    xsource: String? = null,
    xuserType: String? = null,
    status: List<String>? = null
  ): NetworkResult<List<MobileLineVo>> =
    try {
      // The request runs on the IO dispatcher; its outcome is a response, a call or a failure
      when (val result = withContext(ioDispatcher()) { getMobileLines(client, this@MobileApiDataSource, status, xidentity, xmsisdn, xsource, xuserType) }) {
        is HttpResponse ->
          if (result.status.isSuccess()) {
            // For 2xx the body decodes to a List of MobileLineVo. status is passed as a nullable
            // list, after this data source and before the four optional x values.
            NetworkResult.Success.from(result.call, result.call.body<List<MobileLineVo>>())
          } else {
            // A 404, for example, ends here as an Error wrapping the response.
            NetworkResult.Error.from(ResponseException(result, ""))
          }
        is HttpClientCall ->
          if (result.response.status.isSuccess()) {
            NetworkResult.Success.from(result, result.body<List<MobileLineVo>>())
          } else {
            NetworkResult.Error.from(ResponseException(result.response, ""))
          }
        is ClientRequestException -> NetworkResult.Error.from(result)
        else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
      }
    } catch (e: Throwable) {
      NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    // Runs the request on the IO dispatcher and maps its outcome to a NetworkResult.
    suspend fun suspendActivateSimForAnonymousCustomer(
        distributionchannel: String? = null,
        msisdn: String,
        simActivationVo: SimActivationVo?,
        xsource: String? = null,
    ): NetworkResult<HttpResponse> = try {
        // A local copy that shadows the property. The helper call receives the same client either
        // way.
        val client = this.client
        // The when subject is the helper's outcome. distributionchannel and xsource are passed
        // before simActivationVo, which may be null here.
        when (val rs = withContext(ioDispatcher()) {
            activateSimForAnonymousCustomerApi(client, msisdn, distributionchannel, xsource, simActivationVo)
        }) {
            is HttpResponse -> {
                if (rs.status.isSuccess()) {
                    // A 2xx activation, such as 201, takes this branch. The response type itself
                    // is requested as the body.
                    NetworkResult.Success.from(rs.call, rs.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(rs, ""))
                }
            }

            is HttpClientCall -> {
                if (rs.response.status.isSuccess()) {
                    NetworkResult.Success.from(rs, rs.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(rs.response, ""))
                }
            }

            is ClientRequestException -> {
                NetworkResult.Error.from(rs)
            }

            else -> {
                NetworkResult.Error.from(rs as? Exception ?: Exception(rs as Throwable))
            }
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    // Runs the request on the IO dispatcher and maps its outcome to a NetworkResult.
    suspend fun suspendValidateSim(
        xsource: String? = null,
        distributionchannel: String? = null,
        msisdn: String,
        simActivationVo: SimActivationVo?,
    ): NetworkResult<OrderTypeVo> = try {
        val client = this.client
        when (val rs = withContext(ioDispatcher()) {
            // simActivationVo is null-asserted inside the IO block. So, unlike the activation call
            // above, a null value throws before any request and the catch returns it as an Error.
            validateSim(client, this@MobileApiDataSource, msisdn, distributionchannel, xsource, simActivationVo!!)
        }) {
            is HttpResponse -> {
                if (rs.status.isSuccess()) {
                    // A 2xx body decodes into OrderTypeVo. A body that does not fit that type
                    // throws and is reported as an Error.
                    NetworkResult.Success.from(rs.call, rs.body<OrderTypeVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(rs, ""))
                }
            }

            is HttpClientCall -> {
                if (rs.response.status.isSuccess()) {
                    NetworkResult.Success.from(rs, rs.body<OrderTypeVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(rs.response, ""))
                }
            }

            is ClientRequestException -> {
                NetworkResult.Error.from(rs)
            }

            else -> {
                NetworkResult.Error.from(rs as? Exception ?: Exception(rs as Throwable))
            }
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    /**
     * Fetches current usage for one phone number. It is the only method here that builds its
     * request inline with client.get instead of calling a helper, so its URL and headers are
     * written out below.
     */
    public suspend fun suspendGetGetMobileUsage(xidentity: String? = null, xsource: String? = null, lineidentifier: String? = null, msisdn: String, type: String? = null): NetworkResult<MobileUsageVo> {
        try {
            // The get runs on the IO dispatcher. Its result is stored as Any? so the same type
            // tests as in the other methods apply.
            val response: Any? = withContext(ioDispatcher()) {
                // The path embeds msisdn directly. For msisdn 123 the request goes to baseUrl
                // followed by /v1/mobile/123/usage, and a non-null type adds a type query
                // parameter.
                client.get("$baseUrl/v1/mobile/$msisdn/usage") { url {
                    // Each optional value is sent only when it is not null, and omitted otherwise.
                    type?.let { parameters.append("type", it) }
                    // The header calls sit inside the url block but still apply to the request,
                    // because the request builder remains an outer receiver there.
                    header("Accept", "application/json")
                    header("x-identity", xidentity)
                    header("x-source", xsource)
                    header("Line-Id", lineidentifier)
                    // Line-Identifier repeats msisdn through a string template. It is never null,
                    // so unlike the three nullable headers above it is always sent.
                    header("Line-Identifier", "$msisdn")
                } }
            }

            // The request may yield a response, a call or an exception; each maps to a NetworkResult.
            when (response) {
                is HttpResponse -> if (response.status.isSuccess()) {
                    // Each branch has its own return because the method uses a block body with a
                    // try statement rather than an expression.
                    return NetworkResult.Success.from(response.call, response.call.body<MobileUsageVo>())
                } else {
                    return NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> if (response.response.status.isSuccess()) {
                    return NetworkResult.Success.from(response, response.body<MobileUsageVo>())
                } else {
                    return NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> return NetworkResult.Error.from(response)
                else -> return NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Also catches failures thrown by client.get itself, such as a connection error. A
            // ClientRequestException thrown there ends in this catch, not in the branch above,
            // which only sees returned values.
            return NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
