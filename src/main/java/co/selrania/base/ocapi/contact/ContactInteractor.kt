package co.selrania.base.ocapi.contact

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.address.AddressVo
import co.selrania.base.ocapi.contact.model.RestEndpointVo
import co.selrania.base.ocapi.core.model.Authenticator
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Interactor class for the contact service.
 *
 * An interactor to work with the contact service endpoints.
 *
 * @property baseUrl the base url for host location.
 * @property client the used ktor http client.
 * @property authenticator the authenticator for the client.
 * @property defaultTimeoutMillis the default timeout in milliseconds.
 * @property debuggable debug flag.
 */
public class ContactInteractor(
    val baseUrl: String,
    val client: HttpClient,
    val authenticator: Authenticator,
    val defaultTimeoutMillis: Long = 10000L,
    val debuggable: Boolean = false
) {
    /**
     * Executes the request built by [block] on the io dispatcher and maps the outcome to a [NetworkResult].
     */
    private suspend inline fun <reified T> HttpClient.apiCall(
        crossinline block: HttpRequestBuilder.() -> Unit
    ): NetworkResult<T> = try {
        val result = withContext(ioDispatcher()) {
            try {
                // Each call builds a fresh request from block and runs it on the receiver client.
                HttpStatement(HttpRequestBuilder().apply { block() }, this@apiCall).execute()
            } catch (e: Throwable) {
                // A failure is returned as a value instead of thrown, so the classification below
                // decides how it becomes a NetworkResult.
                e
            }
        }
        when (result) {
            is HttpResponse -> if (result.status.isSuccess()) {
                // The body is read after withContext returns, so deserialization runs on the
                // caller's context, not the io dispatcher.
                NetworkResult.Success.from(result.call, result.call.body<T>())
            } else {
                // A non-success status becomes an error with an empty message, and its body is
                // never read as T.
                NetworkResult.Error.from(ResponseException(result, ""))
            }
            is HttpClientCall -> if (result.response.status.isSuccess()) {
                NetworkResult.Success.from(result, result.body<T>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // This catches failures from reading the body, such as deserialization errors in
        // body<T>(), which happen outside the inner catch; a Throwable that is not an Exception is
        // wrapped in a RuntimeException.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * Suspend function to access RetrieveRestEndpoints.
     *
     */
    public suspend fun suspendGetRestEndpoints(): NetworkResult<List<RestEndpointVo>> = client.apiCall {
        method = HttpMethod.Get
        url(baseUrl + "/api/contact-service/security/scopes")
    }

    /**
     * Suspend function to access Search.
     *
     * @param boxNumber The box number of the address. Optional.
     * @param exactAddressSearch Searches for and validate an exact address. Optional.
     * @param houseNumber The house number of the address. Optional.
     * @param language The language for this request. Optional.
     * @param municipality The city or municipality of the address. Required.
     * @param postalCode The postal code of the address. Required.
     * @param range The sort metadata. Optional.
     * @param street The street of the address. Required.
     * @param subHouseNumber The sub house number of the address. Optional.
     */
    public suspend fun suspendSearchAddress(
        boxNumber: String? = null,
        exactAddressSearch: Boolean? = null,
        houseNumber: String? = null,
        language: String? = null,
        municipality: String,
        postalCode: String,
        range: String? = null,
        street: String,
        subHouseNumber: String? = null
    ): NetworkResult<AddressVo> = client.apiCall {
        method = HttpMethod.Get
        url(baseUrl + "/api/contact-service/v1/contact/addresses")

        // A null optional argument is left out of the query entirely instead of being sent as an
        // empty value.
        boxNumber?.let { parameter("boxNumber", asString(it)) }
        exactAddressSearch?.let { parameter("exactAddressSearch", asString(it)) }
        houseNumber?.let { parameter("houseNumber", asString(it)) }
        language?.let { parameter("language", asString(it)) }
        // Municipality, postal code and street are always sent because the signature makes them
        // non-null.
        parameter("municipality", asString(municipality))
        parameter("postalCode", asString(postalCode))
        parameter("street", asString(street))
        subHouseNumber?.let { parameter("subHouseNumber", asString(it)) }

        // Range travels as a request header, not as a query parameter like the other fields.
        range?.let { header("range", asString(it)) }
    }

    /**
     * Suspend function to access Retrieve.
     *
     * @param addressId The id of the address.
     * @param language The language for this request. Optional.
     */
    public suspend fun suspendRetrieveAddress(
        addressId: String,
        language: String? = null
    ): NetworkResult<AddressVo> = client.apiCall {
        method = HttpMethod.Get
        url(baseUrl + "/api/contact-service/v1/contact/addresses/${addressId}")

        language?.let { parameter("language", asString(it)) }
    }
}
