/*
 * Wraps customer endpoints of one HTTP service as suspend functions that each build a Ktor request
 * against baseUrl, run it inside withContext(ioDispatcher()), and return a NetworkResult instead
 * of throwing. Every method takes the same path: send the request, check the type of the returned
 * value, decode the body into the method's result type on a 2xx status, wrap any other status in a
 * ResponseException, and send anything thrown through a catch that yields NetworkResult.Error.
 * Null header and query arguments are dropped by Ktor's header and parameter helpers, so optional
 * arguments just leave that part out of the request. The class keeps no mutable state, so its
 * methods need no call order.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.base.data.models.customer.CustomerCategoryVo
import co.selrania.base.data.models.customer.CustomerInfoVo
import co.selrania.base.data.models.customer.CustomerPidDetailsVo
import co.selrania.base.data.models.customer.CustomerResponseData
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.data.models.customer.FeedbackVo
import co.selrania.base.data.models.customer.PrimaryContactDetailsVo
import co.selrania.base.data.models.customer.PrivacyVo
import co.selrania.base.data.models.customer.SystemVo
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
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class CustomerApiDataSource(
    val baseUrl: String,
    val client: HttpClient,
    val isPidEnabled: () -> Boolean,
) {
    /**
     * Fetches details for one pid. The pid is put straight into the path, so a null pid becomes
     * the literal text "null", as in ".../customer/pid/null", rather than leaving the segment out.
     */
    suspend fun getCustomerPidDetails(
        xidentity: String? = null,
        xsource: String? = null,
        pid: String?,
    ): NetworkResult<CustomerPidDetailsVo> {
        // The try covers the request, the type checks and body decoding, so a network failure or a
        // decoding failure both end as NetworkResult.Error rather than escaping to the caller.
        return try {
            // The call may hand back a response, a call or a failure; each is mapped to a NetworkResult.
            when (val response: Any? = withContext(ioDispatcher()) {
                // The result is typed Any? so the when below can test it against response, call
                // and exception types. The request itself runs on the dispatcher from
                // ioDispatcher(), and the suspend call returns to the caller's context afterwards.
                client.get("$baseUrl/customer/pid/$pid") {
                    // Ktor's header helper appends only non-null values, so leaving xidentity or
                    // xsource at their null defaults sends no header at all, not an empty one.
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                }
            }) {
                is HttpResponse -> {
                    // isSuccess covers statuses 200 through 299. For example, 204 takes this
                    // branch, while 304 or 404 goes to the error branch.
                    if (response.status.isSuccess()) {
                        // The call is passed along with the decoded body so that Success.from can
                        // see the request and response metadata. If the body does not match
                        // CustomerPidDetailsVo, body throws, and the catch turns that into an
                        // Error.
                        NetworkResult.Success.from(response.call, response.body<CustomerPidDetailsVo>())
                    } else {
                        // A non-2xx status is turned into a ResponseException with empty cached
                        // text, so the error carries the response object but not the body text.
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    // For a bare HttpClientCall, the status is read through its response. The
                    // success and error handling then match the HttpResponse branch.
                    if (response.response.status.isSuccess()) {
                        // Here the call itself is the first argument, because this branch already
                        // holds the call.
                        NetworkResult.Success.from(response, response.body<CustomerPidDetailsVo>())
                    } else {
                        // The exception is built from the call's response, just as the
                        // HttpResponse branch builds it from the response directly.
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    // ClientRequestException is a ResponseException and so also an Exception. It
                    // must stay above the general Exception branch to be matched on its own,
                    // because when picks the first branch that fits.
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // The catch takes any Throwable, and Error.from is given an Exception. A non-Exception
            // throwable is therefore wrapped in a RuntimeException, while an Exception is passed
            // through as it is. This also catches the cast failure from the else branch above when
            // the value is null or not a Throwable.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Gets the customer category for a segment lookup. It decodes a CustomerCategoryVo on 2xx and
     * otherwise follows the same result mapping as the pid lookup.
     */
    suspend fun suspendGetcustomerSegmentcustomercategory(
        msisdn: String?,
    ): NetworkResult<CustomerCategoryVo> {
        return try {
            // A result that is neither a response, a call nor an exception reaches the else
            // branch, where the Throwable cast throws. The outer catch then still returns an
            // Error.
            when (val response: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/customer/segment/customercategory") {
                    // msisdn goes in the query string. A null msisdn is dropped, so the request
                    // becomes ".../customer/segment/customercategory" with no query.
                    parameter("msisdn", msisdn)
                }
            }) {
                is HttpResponse -> {
                    // For example, a 500 from this endpoint skips decoding and returns an Error
                    // that wraps the response.
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.body<CustomerCategoryVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<CustomerCategoryVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Reads the system record for a product identifier and decodes it as SystemVo. Its status and
     * exception handling is the same as in the methods above.
     */
    suspend fun suspendGetSystem(
        productIdentifier: String?,
    ): NetworkResult<SystemVo> {
        return try {
            // This uses the same dispatcher switch and catch-all as the other methods, so a
            // timeout or connection error thrown here becomes an Error result.
            when (val response: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/system") {
                    // productIdentifier is sent as a query parameter and left out when null.
                    parameter("productIdentifier", productIdentifier)
                }
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.body<SystemVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<SystemVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Fetches the current customer with a bare GET on "/customer" with no headers or parameters.
     * Any identifying data must therefore come from the shared client's own configuration.
     */
    suspend fun suspendGetCustomerInformation(): NetworkResult<CustomerInfoVo> {
        return try {
            // With no request block, the request uses only the client's defaults plus the URL.
            when (val response: Any? = withContext(ioDispatcher()) { client.get("$baseUrl/customer") }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.body<CustomerInfoVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<CustomerInfoVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Replaces the customer record with a PUT and decodes the server's returned CustomerVo as the
     * result. The result is the server's copy, not the object that was sent.
     */
    suspend fun suspendUpdateCustomer(
        xClientId: String? = null,
        customerVo: CustomerVo?,
        distributionchannel: String? = null,
    ): NetworkResult<CustomerVo> {
        return try {
            when (val response: Any? = withContext(ioDispatcher()) {
                client.put("$baseUrl/customer") {
                    // distributionchannel goes in the query string, not in the JSON body, and is
                    // omitted when null.
                    parameter("distributionchannel", distributionchannel)
                    // The X-Client-Id header is sent only when xClientId is non-null.
                    header("X-Client-Id", xClientId)
                    // The content type must be set before setBody so that the client can choose a
                    // JSON converter for the CustomerVo body.
                    contentType(ContentType.Application.Json)
                    // customerVo is serialized as the request body. Its nullable type is passed to
                    // setBody unchanged.
                    setBody(customerVo)
                }
            }) {
                is HttpResponse -> {
                    // A 2xx status means the updated customer is decoded from the response. Any
                    // other status, for example 409, becomes an Error that wraps that response.
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.body<CustomerVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<CustomerVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Creates a customer with a POST to the same "/customer" path that the update method sends PUT
     * to. The HTTP verb is the only thing that tells the two operations apart on the server.
     */
    suspend fun suspendCreateCustomer(
        xClientId: String? = null,
        xsource: String? = null,
        customerVo: CustomerVo?,
        distributionchannel: String? = null,
    ): NetworkResult<CustomerVo> {
        return try {
            when (val response: Any? = withContext(ioDispatcher()) {
                // POST to "/customer" carries the same query, header and JSON body layout as the
                // update. It adds one extra header for the source.
                client.post("$baseUrl/customer") {
                    parameter("distributionchannel", distributionchannel)
                    header("X-Client-Id", xClientId)
                    // X-Source is attached only when xsource is non-null, just like X-Client-Id
                    // above.
                    header("X-Source", xsource)
                    contentType(ContentType.Application.Json)
                    setBody(customerVo)
                }
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.body<CustomerVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<CustomerVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }



    /**
     * Searches customers by posting a CustomerVo as the filter. It returns a single decoded
     * CustomerVo, not a list, so the response must fit that shape or decoding throws into the
     * catch.
     */
    suspend fun suspendSearchCustomers(
        brand: String?,
        customerVo: CustomerVo?,
        distributionchannel: String? = null,
        `jwt`: Boolean? = null,
    ): NetworkResult<CustomerVo> {
        return try {
            when (val response: Any? = withContext(ioDispatcher()) {
                client.post("$baseUrl/customer/search") {
                    // brand, distributionchannel and jwt are query parameters. Only the non-null
                    // ones appear in the URL.
                    parameter("brand", brand)
                    parameter("distributionchannel", distributionchannel)
                    // The Boolean is written as its text form, so jwt = true adds "jwt=true", and
                    // the null default omits the parameter.
                    parameter("jwt", `jwt`)
                    contentType(ContentType.Application.Json)
                    setBody(customerVo)
                }
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.body<CustomerVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<CustomerVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }



    /**
     * Posts a customer to the navscore endpoint and decodes the reply as CustomerResponseData, not
     * as CustomerVo.
     */
    suspend fun suspendValidateCustomerNavScore(
        customerVo: CustomerVo?,
    ): NetworkResult<CustomerResponseData> {
        return try {
            when (val response: Any? = withContext(ioDispatcher()) {
                // Only a JSON body is sent here, with no headers or query parameters beyond the
                // client's defaults.
                client.post("$baseUrl/customer/navscore") {
                    contentType(ContentType.Application.Json)
                    setBody(customerVo)
                }
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // On 2xx, the reply is decoded into CustomerResponseData. A mismatch in
                        // shape throws inside the try and comes back as an Error.
                        NetworkResult.Success.from(response.call, response.body<CustomerResponseData>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<CustomerResponseData>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }



    /**
     * Updates privacy settings through updatePrivacySettingApiCall, not through an inline request.
     * The result mapping around it is the same as in the other methods, so whatever that function
     * returns is classified by the same when.
     */
    suspend fun suspendUpdatePrivacySetting(
        xidentity: String? = null,
        xsource: String? = null,
        privacyVo: PrivacyVo?,
    ): NetworkResult<HttpResponse> {
        return try {
            when (val response: Any? = withContext(ioDispatcher()) {
                // The shared client and all three arguments are handed on as they are. The URL and
                // the body are built inside updatePrivacySettingApiCall, not here.
                updatePrivacySettingApiCall(client, xidentity, xsource, privacyVo)
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // Asking Ktor for HttpResponse as the body type yields the response object
                        // itself, so a success carries the raw response rather than a decoded
                        // model.
                        NetworkResult.Success.from(response.call, response.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }



    /**
     * Posts feedback and returns the raw HttpResponse on success. A caller that needs the reply's
     * content reads it from that response.
     */
    suspend fun suspendSaveCustomerFeedback(
        xsource: String? = null,
        feedbackInput: FeedbackVo?,
    ): NetworkResult<HttpResponse> {
        return try {
            when (val response: Any? = withContext(ioDispatcher()) {
                // A null xsource drops the X-Source header, and feedbackInput is sent as the JSON
                // body.
                client.post("$baseUrl/customer/feedback") {
                    header("X-Source", xsource)
                    contentType(ContentType.Application.Json)
                    setBody(feedbackInput)
                }
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // Because the body type is HttpResponse, no model is decoded here. Success
                        // depends only on a 2xx status.
                        NetworkResult.Success.from(response.call, response.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }



    /**
     * Retrieves the primary contact details for a customer. The msisdn is optional here, unlike in
     * the segment lookup, and is omitted from the query when null.
     */
    suspend fun suspendGetRetrieveCustomerContact(
        xidentity: String? = null,
        xsource: String? = null,
        msisdn: String? = null,
    ): NetworkResult<PrimaryContactDetailsVo> {
        return try {
            when (val response: Any? = withContext(ioDispatcher()) {
                // The GET carries the optional msisdn query and the two optional identity headers.
                // Each one is added only when non-null.
                client.get("$baseUrl/customer/contact") {
                    parameter("msisdn", msisdn)
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                }
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.body<PrimaryContactDetailsVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<PrimaryContactDetailsVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }



    /**
     * Updates contact details with a PUT to the same "/customer/contact" path the retrieval method
     * reads with GET. It returns the raw HttpResponse rather than a decoded model.
     */
    suspend fun suspendUpdateContact(
        xidentity: String? = null,
        xsource: String? = null,
        contactInfoVo: ContactInfoVo?,
        msisdn: String? = null,
    ): NetworkResult<HttpResponse> {
        return try {
            when (val response: Any? = withContext(ioDispatcher()) {
                // This request combines an optional msisdn query, optional X-Identity and X-Source
                // headers, and a JSON body from contactInfoVo.
                client.put("$baseUrl/customer/contact") {
                    parameter("msisdn", msisdn)
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                    contentType(ContentType.Application.Json)
                    setBody(contactInfoVo)
                }
            }) {
                is HttpResponse -> {
                    // A 2xx status yields the response itself as the success value. Any other
                    // status yields an Error that wraps that response.
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

}
