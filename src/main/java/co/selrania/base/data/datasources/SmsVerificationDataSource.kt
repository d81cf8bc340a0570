/*
 * Calls two SMS access-code endpoints, one to generate a code and one to validate it, and returns
 * each outcome as a NetworkResult instead of throwing. Both methods follow the same path: build an
 * HttpRequestBuilder, execute it on the IO dispatcher, catch any throwable inside that block, then
 * sort the raw outcome into Success or Error. The class keeps no state besides the base URL and
 * the shared HttpClient, so the two calls can be made in any order.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.esim.SmsAccessCodeVo
import co.selrania.base.data.models.to04
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.withCharset
import java.nio.charset.Charset
import kotlinx.coroutines.withContext

class SmsVerificationDataSource(
    val baseUrl: String,
    val client: HttpClient
) {
    /**
     * Generates a code by POSTing a JSON body that holds the converted msisdn and the optional
     * pid; pid stays null when left out.
     */
    suspend fun generateSmsAccessCode(
        msisdn: String,
        pid: String? = null
    ): NetworkResult<HttpResponse> {
        return try {
            // The request runs on the IO dispatcher; a failure is handed back as the result instead of thrown
            val result: Any = withContext(ioDispatcher()) {
                try {
                    val builder = HttpRequestBuilder().apply {
                        method = HttpMethod.Post
                        url("$baseUrl/api/customer-service/v1/generateSMSAccessCode")
                        header(
                            HttpHeaders.ContentType,
                            ContentType.Application.Json.withCharset(Charset.forName("utf-8"))
                        )
                        // The body is passed to the client as a SmsAccessCodeVo object, so turning
                        // it into JSON depends on how the given client is configured.
                        setBody(
                            SmsAccessCodeVo(msisdn.to04(), pid)
                        )
                    }
                    HttpStatement(builder, client).execute()
                } catch (e: Throwable) {
                    // Returning the throwable instead of rethrowing it lets the when below treat
                    // failures and responses in one place.
                    e
                }
            }
            // Map the raw outcome (response, call or throwable) to a NetworkResult
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                } else {
                    // A non-2xx status becomes a ResponseException with an empty message, so
                    // callers read the status from the exception's response rather than from its
                    // text.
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
            // This catches anything thrown while the outcome is being mapped, such as from body();
            // a Throwable that is not an Exception is wrapped in a RuntimeException so that
            // Error.from always gets an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Validates a code with a GET that has no body, so both inputs travel in the query string.
     */
    suspend fun validateSmsAccessCode(
        msisdn: String,
        accessCode: String
    ): NetworkResult<HttpResponse> {
        return try {
            // The request runs on the IO dispatcher; a failure is handed back as the result instead of thrown
            val result: Any = withContext(ioDispatcher()) {
                try {
                    val builder = HttpRequestBuilder().apply {
                        method = HttpMethod.Get
                        url("$baseUrl/api/customer-service/v1/sms/validate")
                        header(
                            HttpHeaders.ContentType,
                            ContentType.Application.Json.withCharset(Charset.forName("utf-8"))
                        )

                        // The number goes through the same to04 conversion as in
                        // generateSmsAccessCode, so both endpoints receive it in one form.
                        parameter("mobile_number", msisdn.to04())
                        parameter("access_code", accessCode)
                    }
                    HttpStatement(builder, client).execute()
                } catch (e: Throwable) {
                    e
                }
            }
            // Map the raw outcome (response, call or throwable) to a NetworkResult
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.body<HttpResponse>())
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
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
