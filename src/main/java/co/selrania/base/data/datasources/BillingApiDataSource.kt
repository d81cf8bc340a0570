/*
 * Wraps a set of billing HTTP endpoints in suspend functions that return a NetworkResult instead
 * of throwing. Each method follows the same path. It builds the URL from baseUrl and path values,
 * then attaches optional query parameters, headers and a JSON body. It sends the request through
 * the shared HttpClient inside withContext on the IO dispatcher and maps the outcome. A 2xx
 * response is decoded to the method's model type and wrapped as Success together with its call. A
 * non-2xx status becomes an Error holding a ResponseException, and anything thrown along the way
 * is caught and turned into an Error. The methods share no state beyond baseUrl and client, so
 * they can be called in any order.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.billing.AccountVo
import co.selrania.base.data.models.billing.BillVo
import co.selrania.base.data.models.billing.PaymentInitiationVo
import co.selrania.base.data.models.billing.PaymentSettingVo
import co.selrania.base.data.models.billing.PaymentSettingsVo
import co.selrania.base.data.models.billing.PaymentTransactionVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Billing endpoints. Every call runs on the IO dispatcher and maps the outcome
 * (response, call or thrown error) to a [NetworkResult].
 */
class BillingApiDataSource(
    val baseUrl: String,
    val client: HttpClient
) {

    /**
     * Starts a payment for a product without identity headers; the channel is sent as a query
     * parameter and the initiation object as the JSON body.
     */
    suspend fun suspendInitiatePaymentForProductAnonymously(
        paymentInitiation: PaymentInitiationVo?, // body param
        productIdentifier: String?,
        paymentChannel: String?
    ): NetworkResult<PaymentTransactionVo> {
        return try {
            // The request is awaited on the IO dispatcher so the caller's context is not blocked;
            // result is typed Any? so a single when can classify a response, a call or an error.
            val result: Any? = withContext(ioDispatcher()) {
                // Path values are interpolated as text, so a null productIdentifier produces the
                // segment null in the URL rather than failing before the request is sent.
                client.post("$baseUrl/products/$productIdentifier/payments") {
                    // Ktor's parameter skips null values, so a null paymentChannel sends no
                    // paymentChannel key at all.
                    parameter("paymentChannel", paymentChannel)
                    // The JSON content type is set so the client's serializer knows how to encode
                    // the object passed to setBody.
                    contentType(ContentType.Application.Json)
                    setBody(paymentInitiation)
                }
            }
            // isSuccess covers the 2xx range: a 201 is decoded and returned, while a 404 or 500
            // goes to the Error branch without reading the body as a model.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The body is decoded only after the status check, and the call is kept so
                    // Success can carry response metadata alongside the model.
                    NetworkResult.Success.from(result.call, result.call.body<PaymentTransactionVo>())
                } else {
                    // Wrapping the failed response in a ResponseException gives callers one error
                    // type that still holds the response and its status.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // The same rule applies when the value is a call instead of a response: check
                    // the status first, then decode.
                    NetworkResult.Success.from(result, result.body<PaymentTransactionVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Any thrown value ends here, including a decode failure after a 2xx status;
            // Error.from takes an Exception, so other throwables such as Errors are first wrapped
            // in a RuntimeException.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Uses the same product payment path as the anonymous variant but sends the source as an
     * X-Source header instead of a paymentChannel query. Because xsource comes first with a
     * default while the later parameters have none, callers either pass xsource positionally or
     * name the rest.
     */
    suspend fun suspendInitiatePaymentForProduct(
        xsource: String? = null,
        paymentInitiation: PaymentInitiationVo?, // body param
        productIdentifier: String?
    ): NetworkResult<PaymentTransactionVo> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                client.post("$baseUrl/products/$productIdentifier/payments") {
                    // header also skips null, so with the default xsource the request carries no
                    // X-Source header.
                    header("X-Source", xsource)
                    contentType(ContentType.Application.Json)
                    setBody(paymentInitiation)
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<PaymentTransactionVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<PaymentTransactionVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Lists accounts, optionally filtered by identifier; the body is decoded as a list, so an
     * empty JSON array gives Success with an empty list rather than an Error.
     */
    suspend fun suspendGetAccounts(
        xidentity: String? = null,
        xsource: String? = null,
        identifier: String? = null
    ): NetworkResult<List<AccountVo>> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/accounts") {
                    parameter("identifier", identifier)
                    // The identity and source headers are both optional and are left out when
                    // null, as in the other account-scoped calls.
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<List<AccountVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<List<AccountVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Fetches bills for one account. For example, suspendGetBills(accountNumber = "A1", billNumber
     * = "B7") sends GET {baseUrl}/accounts/A1/bills?billNumber=B7 with no ogmCode and no X-
     * headers.
     */
    suspend fun suspendGetBills(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?,
        billNumber: String? = null,
        ogmCode: String? = null
    ): NetworkResult<List<BillVo>> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/accounts/$accountNumber/bills") {
                    // billNumber and ogmCode are independent filters, so either, both or neither
                    // may be sent.
                    parameter("billNumber", billNumber)
                    parameter("ogmCode", ogmCode)
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<List<BillVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<List<BillVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Downloads one invoice as raw bytes rather than a JSON model, leaving the caller to decide
     * how to store or render them.
     */
    suspend fun suspendGetInvoice(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?,
        invoiceNumber: String?,
        portal: String? = null,
        removewatermark: Boolean? = null
    ): NetworkResult<ByteArray> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/accounts/$accountNumber/invoices/$invoiceNumber") {
                    parameter("portal", portal)
                    // A Boolean? is sent as its text form, so true becomes removewatermark=true
                    // and null leaves the key out.
                    parameter("removewatermark", removewatermark)
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // Decoding to ByteArray reads the whole body into memory before Success is
                    // built.
                    NetworkResult.Success.from(result.call, result.call.body<ByteArray>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<ByteArray>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Starts a payment against an account number, with the same optional identity and source
     * headers used by the account reads.
     */
    suspend fun suspendInitiatePayment(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?,
        paymentInitiation: PaymentInitiationVo? // body param
    ): NetworkResult<PaymentTransactionVo> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                // Unlike the product payment calls, the target here is identified by accountNumber
                // in the path.
                client.post("$baseUrl/accounts/$accountNumber/payments") {
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                    contentType(ContentType.Application.Json)
                    setBody(paymentInitiation)
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<PaymentTransactionVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<PaymentTransactionVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Updates an account's payment settings with a PUT; the success value is the HTTP response
     * itself, because no settings model is decoded back.
     */
    suspend fun suspendUpdatePaymentSettings(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?, // path param
        paymentSettingsVo: PaymentSettingsVo? // body param
    ): NetworkResult<HttpResponse> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                client.put("$baseUrl/accounts/$accountNumber/payment-settings") {
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                    contentType(ContentType.Application.Json)
                    setBody(paymentSettingsVo)
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // Any 2xx status counts as Success here, for example a 204 with an empty body,
                    // and the caller receives the response object rather than a parsed model.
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
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Reads an account's payment settings for the given language from the same path the update
     * method writes with PUT; here the decoded type is PaymentSettingVo, not the PaymentSettingsVo
     * sent by the update.
     */
    suspend fun suspendGetPaymentInfo(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?,
        language: String?
    ): NetworkResult<PaymentSettingVo> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/accounts/$accountNumber/payment-settings") {
                    // language has no default, so callers must pass it explicitly, but a null
                    // value still omits the query key.
                    parameter("language", language)
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<PaymentSettingVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<PaymentSettingVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // As in every method, a failure anywhere in sending or decoding reaches the caller as
            // an Error value rather than as a thrown exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
