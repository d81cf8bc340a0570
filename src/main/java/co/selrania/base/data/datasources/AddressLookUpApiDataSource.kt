/*
 * Fetches address reference data, municipalities by language and street names by postal code, from
 * an environment-specific HTTP endpoint and wraps every outcome in NetworkResult. Both methods
 * follow one path: build a GET request, execute it on the IO dispatcher, capture any thrown
 * failure as a value, then map that value to Success or Error. Callers inspect the returned result
 * rather than catching exceptions.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.headerContentTypeJson
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.data.models.address.Municipality
import co.selrania.base.data.models.customer.Language
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class AddressLookUpApiDataSource(
    environment: MyBase1xEnv,
    private val client: HttpClient,
) {
    private val baseUrl = "https://www.${environment.name.lowercase()}.operator.example/carrier/data"

    suspend fun suspendGetMunicipalities(
        language: Language = Language.NL
    ): NetworkResult<List<Municipality>> {
        // The outer try catches failures outside the request itself, such as decoding the body
        // into the Municipality list. It wraps any non-Exception throwable in a RuntimeException
        // so NetworkResult.Error always receives an Exception.
        return try {
            // The request runs on the IO dispatcher; a failure is returned instead of thrown
            val result: Any? = withContext(ioDispatcher()) {
                try {
                    val builder = HttpRequestBuilder().apply {
                        method = HttpMethod.Get
                        url("$baseUrl/municipalities.html")
                        headerContentTypeJson()
                        // The language travels as a query parameter using Language.value; when the
                        // caller passes nothing, NL is used.
                        parameter("language", language.value)
                    }
                    HttpStatement(builder, client).execute()
                } catch (e: Throwable) {
                    e
                }
            }
            // Result is typed Any? because it holds either the response or the caught throwable,
            // and the when picks a branch by runtime type.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<List<Municipality>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<List<Municipality>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Same flow as suspendGetMunicipalities, except the postal code is sent as given in the query
     * with no validation, and the body is decoded as a list of plain strings.
     */
    suspend fun suspendGetStreetsWithPostalCode(
        postalCode: String
    ): NetworkResult<List<String>> {
        return try {
            // The request runs on the IO dispatcher; a failure is returned instead of thrown
            val result: Any? = withContext(ioDispatcher()) {
                try {
                    val builder = HttpRequestBuilder().apply {
                        method = HttpMethod.Get
                        url("$baseUrl/streets.html")
                        headerContentTypeJson()
                        parameter("postalCode", postalCode)
                    }
                    HttpStatement(builder, client).execute()
                } catch (e: Throwable) {
                    e
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<List<String>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<List<String>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }
}
