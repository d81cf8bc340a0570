/*
 * Fetches feel-good app messages from the legacy REST endpoint and returns the outcome as a
 * NetworkResult instead of throwing. The request is built and run on the IO dispatcher, and any
 * throwable raised there is caught and handed back as a value. The caller then branches on that
 * value's type. Success statuses decode the body into LegacyFeelGoodResponse, while other statuses
 * and thrown errors become NetworkResult.Error. The base URL is read from the mutable environment
 * field on every call.
 */
package co.selrania.base.api.legacy

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.legacy.model.LegacyFeelGoodResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class LegacyApi(
    private val client: HttpClient,
) {
    /**
     * Read when each request is built, so changing it only affects later calls. It defaults to
     * production.
     */
    var environment: LegacyEnv = LegacyEnv.PRD

    suspend fun getFeelGoodMessages(
        brand: String,
        contractType: String,
        platform: String,
        language: String,
        productId: String?,
        targetGroup: String,
        treatmentID: String?,
    ): NetworkResult<LegacyFeelGoodResponse> = try {
        // Either the response or the throwable raised while executing the request
        val result: Any? = withContext(ioDispatcher()) {
            try {
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Get
                builder.url {
                    builder.url(Url("${environment.baseUrl}/appMessage").toString())
                    parameters.append("brand", brand)
                    parameters.append("contractType", contractType)
                    parameters.append("platform", platform)
                    parameters.append("language", language)
                    parameters.append("targetGroup", targetGroup)
                    // Optional parameters are appended only when non-null, and productId is sent
                    // under the name rateplanCode.
                    productId?.let { parameters.append("rateplanCode", it) }
                    treatmentID?.let { parameters.append("treatmentID", it) }
                }
                HttpStatement(builder, client).execute()
            } catch (e: Throwable) {
                // Returning the throwable instead of rethrowing lets the when below map it to an
                // error result.
                e
            }
        }
        when (result) {
            is HttpResponse -> if (result.status.isSuccess()) {
                // Decoding the body can throw, and such a failure is caught below and becomes an
                // Error.
                NetworkResult.Success.from(result.call, result.call.body<LegacyFeelGoodResponse>())
            } else {
                NetworkResult.Error.from(ResponseException(result, ""))
            }
            is HttpClientCall -> if (result.response.status.isSuccess()) {
                NetworkResult.Success.from(result, result.body<LegacyFeelGoodResponse>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (cause: CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as an Error result.
        throw cause
    } catch (cause: Throwable) {
        // A throwable that is not an Exception is wrapped in a RuntimeException before being
        // passed to Error.from.
        NetworkResult.Error.from(cause as? Exception ?: RuntimeException(cause))
    }
}
