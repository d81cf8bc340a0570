/*
 * Sends two HTTP requests to a next-best-actions service and wraps each outcome in a
 * NetworkResult, so callers get either a Success or an Error and never an exception. Each method
 * builds its URL from baseUrl and a fixed path, then sends the request through the shared client.
 * It then sorts the outcome: a successful status is turned into a Success with the decoded body,
 * and any other status or failure becomes an Error. The class holds only the URL and client, so
 * the two methods keep no state between calls and can run in any order.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.nextbestactions.NextBestActionFeedbackBody
import co.selrania.base.data.models.nextbestactions.NextBestActionsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Each path is joined to baseUrl by plain concatenation, so a trailing slash on baseUrl would give
 * a double slash before "api".
 */
class NextBestActionsApiDataSource(
    val baseUrl: String,
    val client: HttpClient,
) {
    /**
     * Requests actions for the "MyBaseApp" channel, sent as a query parameter.
     */
    suspend fun getNextBestActions(): NetworkResult<NextBestActionsResponse> {
        return try {
            // The request runs on the IO dispatcher; a failure is handed back as the result instead of thrown.
            val result: Any? = withContext(ioDispatcher()) {
                try {
                    client.request {
                        method = HttpMethod.Get
                        url(baseUrl + "/api/nba-service/v1/next-best-actions")
                        parameter("channel", "MyBaseApp")
                    }
                } catch (e: Throwable) {
                    e
                }
            }
            // The outcome is matched on its runtime type. isSuccess accepts statuses 200 through
            // 299, so a 404 becomes an Error holding a ResponseException with an empty message.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<NextBestActionsResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<NextBestActionsResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Decoding the body happens outside the inner try, so a malformed payload is caught
            // here. A non-Exception Throwable is wrapped in RuntimeException so that Error.from
            // always receives an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Sends the feedback body as JSON. A successful call's Success value is typed as the
     * HttpResponse itself, not decoded content.
     */
    suspend fun postNextBestActionFeedback(
        feedbackBody: NextBestActionFeedbackBody,
    ): NetworkResult<HttpResponse> {
        return try {
            // The request runs on the IO dispatcher; a failure is handed back as the result instead of thrown.
            val result: Any? = withContext(ioDispatcher()) {
                try {
                    client.request {
                        method = HttpMethod.Post
                        url(baseUrl + "/api/nba-service/v1/activity-feedback")
                        contentType(ContentType.Application.Json)
                        setBody(feedbackBody)
                    }
                } catch (e: Throwable) {
                    e
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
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
            // This catch plays the same role as in getNextBestActions, catching failures outside
            // the inner try, such as in reading the body.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
