/*
 * Searches for an address by calling the contact service's addresses endpoint over Ktor and turns
 * the outcome into a NetworkResult of AddressVo. The GET request runs on the IO dispatcher, and
 * any throwable it raises is returned as a value rather than thrown. A single when then maps a
 * response, a call or a throwable to Success or Error, so callers never see an exception from this
 * path.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.address.AddressVo
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class ContactApiDataSource(
    val baseUrl: String,
    val client: HttpClient,
) {
    /**
     * Each nullable argument is sent only when non-null, while municipality, postalCode and street
     * are always sent.
     */
    suspend fun suspendSearchAddress(
        boxNumber: String? = null,
        exactAddressSearch: Boolean? = null,
        houseNumber: String? = null,
        language: String? = null,
        municipality: String,
        postalCode: String,
        range: String? = null,
        street: String,
        subHouseNumber: String? = null,
    ): NetworkResult<AddressVo> {
        return try {
            // the request yields either the response or the throwable it failed with
            val result: Any = withContext(ioDispatcher()) {
                // Returning the throwable instead of rethrowing it lets network failures flow into
                // the same mapping as responses.
                try {
                    client.get {
                        url("$baseUrl/api/contact-service/v1/contact/addresses")
                        boxNumber?.let { parameter("boxNumber", it.asString()) }
                        exactAddressSearch?.let { parameter("exactAddressSearch", it.asString()) }
                        houseNumber?.let { parameter("houseNumber", it.asString()) }
                        language?.let { parameter("language", it.asString()) }
                        parameter("municipality", municipality.asString())
                        parameter("postalCode", postalCode.asString())
                        parameter("street", street.asString())
                        subHouseNumber?.let { parameter("subHouseNumber", it.asString()) }

                        // Unlike the other optional inputs, range travels as a request header
                        // rather than a query parameter.
                        range?.let { header("range", it.asString()) }
                    }
                } catch (e: Throwable) {
                    e
                }
            }

            // map the outcome to a network result
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(result.call, result.body<AddressVo>())
                    } else {
                        // A non-success status, for example 404, becomes an Error wrapping the
                        // response with an empty message.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<AddressVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Failures after the request, such as decoding the body into AddressVo, happen outside
            // the inner try and end up here.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }
}
