/*
 * Fetches the legal-form business entities from the catalog service with a Ktor GET and wraps the
 * outcome in a NetworkResult. The request runs on the IO dispatcher, and any Throwable it raises
 * is returned as a value. A when block then sorts responses, calls and exceptions into Success or
 * Error, so failures come back as Error results instead of being thrown.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.mybase.user.Language
import co.selrania.base.data.models.customer.BusinessEntities
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class CatalogInteractor(val baseUrl: String, val client: HttpClient) {

    suspend fun suspendGetBusinessEntities(language: Language = Language.NL): NetworkResult<List<BusinessEntities>> = try {
        // Request failures are returned as values and mapped to an error result below
        val result: Any = withContext(ioDispatcher()) {
            try {
                client.request {
                    method = HttpMethod.Get
                    url("${baseUrl}/api/catalog-service/v1/common/data")
                    // language.value is sent as languageCode, and Language.NL is used when no
                    // language is passed.
                    parameter("languageCode", language.value)
                    parameter("property", "legalForm")
                    parameter("domain", "BusinessCustomerAccount")
                }
            } catch (e: Throwable) {
                // Returning the Throwable instead of rethrowing lets the when below classify it
                // alongside successful responses.
                e
            }
        }
        when (result) {
            is HttpResponse -> if (result.status.isSuccess()) {
                // Only 2xx statuses deserialize the body; any other status becomes a
                // ResponseException with an empty message.
                NetworkResult.Success.from(result.call, result.body<List<BusinessEntities>>())
            } else {
                NetworkResult.Error.from(ResponseException(result, ""))
            }
            is HttpClientCall -> if (result.response.status.isSuccess()) {
                NetworkResult.Success.from(result, result.body<List<BusinessEntities>>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // This also catches failures raised while deserializing the body, and wraps non-Exception
        // throwables so Error.from receives an Exception.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }
}
