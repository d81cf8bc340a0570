/*
 * Fetches the legal-form business entities from a catalog endpoint and wraps the outcome in a
 * NetworkResult. The request runs on the IO dispatcher, and the value it yields is then sorted by
 * type into a success or error result. An outer catch turns failures during that sorting, such as
 * body decoding, into an error too, so failures reach the caller as an error result rather than an
 * exception.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.customer.BusinessEntities
import co.selrania.base.data.models.customer.Language
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class BusinessEntityLookUpApiDataSource(
    val baseUrl: String,
    val client: HttpClient
) {
    suspend fun suspendGetBusinessEntities(
        language: Language = Language.NL
    ): NetworkResult<List<BusinessEntities>> {
        return try {
            // A failed request is handed back as the result instead of being thrown
            val result: Any? = withContext(ioDispatcher()) {
                try {
                    client.get("$baseUrl/api/catalog-service/v1/common/data") {
                        // The query asks for the legalForm property of the BusinessCustomerAccount
                        // domain, in the language code of the given Language.
                        parameter("languageCode", language.value)
                        parameter("property", "legalForm")
                        parameter("domain", "BusinessCustomerAccount")
                    }
                } catch (e: Throwable) {
                    e
                }
            }

            // The result is typed Any? because the block returns either the response or the caught
            // Throwable.
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(result.call, result.call.body<List<BusinessEntities>>())
                    } else {
                        // A non-success status is wrapped in a ResponseException with an empty
                        // message.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<List<BusinessEntities>>())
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
}
