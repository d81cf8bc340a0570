/*
 * Calls the identity service's Onfido endpoints to create applicants, checks and customer
 * registrations, and to read checks and check reports. Each public method only fills an
 * HttpRequestBuilder block with the method, a URL under onfidoBaseUrl and the brand parameter,
 * plus a JSON content type and body for POSTs. The private apiCall then builds and executes that
 * request on the IO dispatcher and turns the response or any failure into a NetworkResult. The
 * only state is the client and the base path, both fixed at construction, so the calls need no
 * particular order.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.headerContentTypeJson
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.core.parameter
import co.selrania.base.api.core.parameterBaseBrand
import co.selrania.base.data.models.onfido.CreateOnfidoApplicantRequest
import co.selrania.base.data.models.onfido.CreateOnfidoApplicantResponse
import co.selrania.base.data.models.onfido.CreateOnfidoCheckRequest
import co.selrania.base.data.models.onfido.CreateOnfidoCheckResponse
import co.selrania.base.data.models.onfido.GetOnfidoCheckReportResponse
import co.selrania.base.data.models.onfido.GetOnfidoCheckResponse
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import co.selrania.base.data.models.onfido.OnfidoCustomerCreateResponseData
import co.selrania.base.data.models.onfido.OnfidoUser
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext


/**
 * Forwards channel?.value, so a null channel hands null to the parameter helper rather than
 * skipping the call.
 */
internal fun HttpRequestBuilder.parameterChannel(channel: OnfidoCheckChannel?) {
    parameter("channel", channel?.value)
}
class OnfidoApiDataSource(
    baseUrl: String,
    private val client: HttpClient
) {
    /**
     * Built once by plain concatenation, so a baseUrl ending in a slash yields a double slash
     * before api.
     */
    private val onfidoBaseUrl = "$baseUrl/api/identity-service/onfido/v1"

    suspend fun createApplicant(
        body: CreateOnfidoApplicantRequest?
    ): NetworkResult<CreateOnfidoApplicantResponse> = client.apiCall {
        method = HttpMethod.Post
        url("$onfidoBaseUrl/applicants")

        headerContentTypeJson()
        parameterBaseBrand()

        setBody(body)
    }

    suspend fun createCheck(
        applicantId: String?,
        channel: OnfidoCheckChannel?,
        body: CreateOnfidoCheckRequest?
    ): NetworkResult<CreateOnfidoCheckResponse> = client.apiCall {
        method = HttpMethod.Post
        // applicantId is placed in the path exactly as given; this method adds no encoding.
        url("$onfidoBaseUrl/applicants/$applicantId/checks")

        headerContentTypeJson()
        parameterBaseBrand()
        // Of the calls here, only createCheck sends the channel parameter.
        parameterChannel(channel)

        setBody(body)
    }

    internal suspend fun getCheck(
        applicantId: String? = null,
        token: String? = null
    ): NetworkResult<GetOnfidoCheckResponse> = client.apiCall {
        method = HttpMethod.Get
        url("$onfidoBaseUrl/checks")

        parameterBaseBrand()
        // Each filter is added only when non-null, so a call that keeps both defaults sends just
        // the brand parameter.
        applicantId?.let { parameter("applicantId", it) }
        token?.let { parameter("token", it) }
    }

    suspend fun getCheckReport(
        applicantId: String?,
        checkId: String?
    ): NetworkResult<GetOnfidoCheckReportResponse> = client.apiCall {
        method = HttpMethod.Get
        url("$onfidoBaseUrl/applicants/$applicantId/checks/$checkId/report")

        parameterBaseBrand()
    }

    suspend fun createCustomer(
        applicantId: String?,
        body: OnfidoUser?
    ): NetworkResult<OnfidoCustomerCreateResponseData> = client.apiCall {
        method = HttpMethod.Post
        url("$onfidoBaseUrl/applicants/$applicantId/registration")

        headerContentTypeJson()
        parameterBaseBrand()

        setBody(body)
    }

    // Executes the request on the IO dispatcher and maps the response or failure to a NetworkResult.
    private suspend inline fun <reified T : Any> HttpClient.apiCall(
        crossinline block: HttpRequestBuilder.() -> Unit
    ): NetworkResult<T> = try {
        // Typed as Any because the inner catch returns the thrown Throwable as a value instead of
        // rethrowing, so transport failures also reach the when below.
        val result = withContext<Any>(ioDispatcher()) {
            try {
                HttpStatement(HttpRequestBuilder().apply { block() }, this@apiCall).execute()
            } catch (e: Throwable) {
                e
            }
        }
        // A 2xx status has its body read into T through the reified type; any other status becomes
        // an error wrapping a ResponseException with an empty message, and that body is not read.
        when (result) {
            is HttpResponse -> if (result.status.isSuccess()) {
                NetworkResult.Success.from(result.call, result.call.body<T>())
            } else {
                NetworkResult.Error.from(ResponseException(result, ""))
            }
            is HttpClientCall -> if (result.response.status.isSuccess()) {
                // Same status split as the branch above, but for a call object, reading the body
                // from the call itself.
                NetworkResult.Success.from(result, result.body<T>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // Catches what escapes the inner try, such as a body that fails to deserialize into T; a
        // Throwable that is not an Exception is wrapped in a RuntimeException.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }
}
