/*
 * Five suspend methods wrap POST and GET calls to an identity-service Onfido API under one base
 * path, and each returns a NetworkResult instead of throwing. Every method follows the same path.
 * It builds the request on ioDispatcher(), where an inner catch turns any thrown Throwable into
 * the block's return value. The let block then branches on the runtime type of that value: success
 * statuses decode the body, and other statuses and exceptions become NetworkResult.Error. The only
 * shared state is the read-only onfidoBaseUrl and the injected client, so the methods can be
 * called in any order.
 */
package co.selrania.base.ocapi.onfido


import co.selrania.base.api.core.headerContentTypeJson
import co.selrania.base.api.core.parameterBaseBrand
import co.selrania.base.data.datasources.parameterChannel
import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.onfido.CreateOnfidoApplicantRequest
import co.selrania.base.data.models.onfido.CreateOnfidoApplicantResponse
import co.selrania.base.data.models.onfido.CreateOnfidoCheckRequest
import co.selrania.base.data.models.onfido.CreateOnfidoCheckResponse
import co.selrania.base.data.models.onfido.GetOnfidoCheckReportResponse
import co.selrania.base.ocapi.onfido.model.GetOnfidoCheckResponse
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import co.selrania.base.data.models.onfido.OnfidoUser
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

import kotlinx.coroutines.withContext

/**
 * The baseUrl constructor argument is used only to derive onfidoBaseUrl, and the HttpClient is
 * kept so that all requests share its configuration and plugins.
 */
@Suppress("unused", "LargeClass", "UndocumentedPublicFunction", "UndocumentedPublicClass")
class OnfidoInteractor(baseUrl: String, private val client: HttpClient) {

    /**
     * The path is appended without trimming, so a baseUrl of x becomes
     * x/api/identity-service/onfido/v1, and a baseUrl ending in a slash yields a double slash.
     */
    internal val onfidoBaseUrl: String =
        "$baseUrl/api/identity-service/onfido/v1"

    /**
     * Create a new applicant
     *
     * @param body Applicant to be created
     */
    suspend fun createApplicant(body: CreateOnfidoApplicantRequest?): NetworkResult<CreateOnfidoApplicantResponse> =
        try {
            // withContext returns whatever the inner try yields, either the HttpResponse or the
            // caught Throwable, so the let below receives a value typed only by the common
            // supertype of the two.
            withContext(ioDispatcher()) {
                // Catching here returns the exception as a value instead of propagating it, so
                // request-time failures such as connection errors reach the type dispatch below.
                try {
                    // The request is built inside the dispatcher block, which means both network
                    // I/O and header or parameter setup run on ioDispatcher().
                    client.request {
                        method = HttpMethod.Post
                        url("$onfidoBaseUrl/applicants")
                        // Only the three POST methods call headerContentTypeJson, while getCheck
                        // and getCheckReport skip it because they send no body.
                        headerContentTypeJson()
                        // parameterBaseBrand is applied on every request in this class, whatever
                        // the HTTP method.
                        parameterBaseBrand()

                        // The nullable body is passed as-is, and how it is encoded depends on the
                        // plugins installed on the client.
                        setBody(body)
                    }
                } catch (e: Throwable) {
                    // The Throwable is returned rather than rethrown, and it is handled by the
                    // ClientRequestException or else branch.
                    e
                }
            }.let { result ->
                @Suppress("UNLIKELY")
                when (result) {
                    is HttpResponse -> {
                        // isSuccess accepts the 2xx status range, so a 201 decodes normally, while
                        // a 3xx that reaches this point falls through to the error branch.
                        if (result.status.isSuccess()) {
                            // result.call.body decodes outside the inner try, so a malformed or
                            // mismatched payload throws and is caught by the outer catch, becoming
                            // an Error.
                            NetworkResult.Success
                                .from(
                                    result.call,
                                    result.call.body<CreateOnfidoApplicantResponse>()
                                )
                        } else {
                            // The empty string fills ResponseException's cached response text, so
                            // the error body is never read here and the Error carries only the
                            // response and its status.
                            NetworkResult.Error
                                .from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        // This branch mirrors the HttpResponse one, except that the status comes
                        // from result.response and the call itself is handed to Success.
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success
                                .from(
                                    result,
                                    result.body<CreateOnfidoApplicantResponse>()
                                )
                        } else {
                            NetworkResult.Error
                                .from(ResponseException(result.response, ""))
                        }
                    }
                    is ClientRequestException -> {
                        // Ktor raises ClientRequestException for 4xx responses when response
                        // validation is enabled, and it is passed through unchanged so it keeps
                        // its own response.
                        NetworkResult.Error.from(result)
                    }
                    else -> {
                        // An Exception is passed directly, and any other Throwable is wrapped. If
                        // result were neither, the cast throws ClassCastException, which the outer
                        // catch converts.
                        NetworkResult.Error
                            .from(result as? Exception ?: Exception(result as Throwable))
                    }
                }
            }
        } catch (e: Throwable) {
            // The outer catch handles failures thrown after the request, such as decoding errors
            // or casts, and wraps non-Exception Throwables in RuntimeException so that Error.from
            // always receives an Exception.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * Create a check for the applicant
     *
     * @param applicantId applicant id
     * @param channel check channel
     * @param body check to be created
     */
    suspend fun createCheck(
        applicantId: String?,
        channel: OnfidoCheckChannel?,
        body: CreateOnfidoCheckRequest?
    ): NetworkResult<CreateOnfidoCheckResponse> =
        try {
            // createCheck uses the same dispatch-and-capture flow as createApplicant, with the
            // applicant id in the path and a channel parameter added.
            withContext(ioDispatcher()) {
                try {
                    client.request {
                        method = HttpMethod.Post
                        // The applicantId is interpolated without encoding, so "a1" gives
                        // .../applicants/a1/checks and a null id becomes the literal text null in
                        // the path.
                        url("$onfidoBaseUrl/applicants/$applicantId/checks")
                        headerContentTypeJson()
                        parameterBaseBrand()
                        // parameterChannel is called only here among the five methods, receiving
                        // the nullable channel as given.
                        parameterChannel(channel)

                        // The nullable check request is sent as the body, the same way
                        // createApplicant sends its body.
                        setBody(body)
                    }
                } catch (e: Throwable) {
                    e
                }
            }.let { result ->
                @Suppress("UNLIKELY")
                when (result) {
                    is HttpResponse -> {
                        if (result.status.isSuccess()) {
                            NetworkResult.Success
                                .from(
                                    result.call,
                                    result.call.body<CreateOnfidoCheckResponse>()
                                )
                        } else {
                            NetworkResult.Error
                                .from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success
                                .from(
                                    result,
                                    result.body<CreateOnfidoCheckResponse>()
                                )
                        } else {
                            NetworkResult.Error
                                .from(ResponseException(result.response, ""))
                        }
                    }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(result)
                    }
                    else -> {
                        NetworkResult.Error
                            .from(result as? Exception ?: Exception(result as Throwable))
                    }
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * Get checks, optionally filtered by applicant id and token
     *
     * @param applicantId optional applicant id filter
     * @param token optional token filter
     */
    suspend fun getCheck(
        applicantId: String? = null,
        token: String? = null
    ): NetworkResult<GetOnfidoCheckResponse> =
        try {
            // getCheck shares the same flow but issues a GET to the collection path /checks with
            // no body and no content-type header.
            withContext(ioDispatcher()) {
                try {
                    client.request {
                        method = HttpMethod.Get
                        url("$onfidoBaseUrl/checks")
                        parameterBaseBrand()
                        // Each filter is added only when non-null. With both null, the request
                        // carries just the brand parameter, and with only token "t" it adds
                        // token=t and no applicantId.
                        if (applicantId != null) {
                            parameter("applicantId", applicantId)
                        }
                        // The token filter is independent of applicantId, so either, both or
                        // neither may be sent.
                        if (token != null) {
                            parameter("token", token)
                        }
                    }
                } catch (e: Throwable) {
                    e
                }
            }.let { result ->
                @Suppress("UNLIKELY")
                when (result) {
                    is HttpResponse -> {
                        if (result.status.isSuccess()) {
                            NetworkResult.Success
                                .from(
                                    result.call,
                                    result.call.body<GetOnfidoCheckResponse>()
                                )
                        } else {
                            NetworkResult.Error
                                .from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success
                                .from(
                                    result,
                                    result.body<GetOnfidoCheckResponse>()
                                )
                        } else {
                            NetworkResult.Error
                                .from(ResponseException(result.response, ""))
                        }
                    }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(result)
                    }
                    else -> {
                        NetworkResult.Error
                            .from(result as? Exception ?: Exception(result as Throwable))
                    }
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * Get the report of a check by applicant id and check id
     *
     * @param applicantId the applicant id
     * @param checkId the check id
     */
    suspend fun getCheckReport(
        applicantId: String?,
        checkId: String?
    ): NetworkResult<GetOnfidoCheckReportResponse> =
        try {
            // getCheckReport follows the same flow, and only the path and its two ids change.
            withContext(ioDispatcher()) {
                try {
                    client.request {
                        method = HttpMethod.Get
                        // Both ids are interpolated as path segments, so applicantId "a1" and
                        // checkId "c1" give .../applicants/a1/checks/c1/report, and each null
                        // becomes the text null.
                        url("$onfidoBaseUrl/applicants/$applicantId/checks/$checkId/report")
                        parameterBaseBrand()
                    }
                } catch (e: Throwable) {
                    e
                }
            }.let { result ->
                @Suppress("UNLIKELY")
                when (result) {
                    is HttpResponse -> {
                        if (result.status.isSuccess()) {
                            NetworkResult.Success
                                .from(
                                    result.call,
                                    result.call.body<GetOnfidoCheckReportResponse>()
                                )
                        } else {
                            NetworkResult.Error
                                .from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success
                                .from(
                                    result,
                                    result.body<GetOnfidoCheckReportResponse>()
                                )
                        } else {
                            NetworkResult.Error
                                .from(ResponseException(result.response, ""))
                        }
                    }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(result)
                    }
                    else -> {
                        NetworkResult.Error
                            .from(result as? Exception ?: Exception(result as Throwable))
                    }
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * Register a user for the given applicant
     *
     * @param applicantId applicant id
     * @param body user to be registered
     */
    suspend fun registerUser(
        applicantId: String?,
        body: OnfidoUser?
    ): NetworkResult<OnfidoUserRegistrationResponse> =
        try {
            // registerUser uses the same POST flow as createApplicant, targeting the registration
            // path of one applicant.
            withContext(ioDispatcher()) {
                try {
                    client.request {
                        method = HttpMethod.Post
                        // The applicantId fills the path the same way as in createCheck, including
                        // the null-to-text behaviour.
                        url("$onfidoBaseUrl/applicants/$applicantId/registration")
                        headerContentTypeJson()
                        parameterBaseBrand()

                        // The nullable OnfidoUser is sent as the JSON body declared by
                        // headerContentTypeJson above.
                        setBody(body)
                    }
                } catch (e: Throwable) {
                    e
                }
            }.let { result ->
                @Suppress("UNLIKELY")
                when (result) {
                    is HttpResponse -> {
                        if (result.status.isSuccess()) {
                            NetworkResult.Success
                                .from(
                                    result.call,
                                    result.call.body<OnfidoUserRegistrationResponse>()
                                )
                        } else {
                            NetworkResult.Error
                                .from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success
                                .from(
                                    result,
                                    result.body<OnfidoUserRegistrationResponse>()
                                )
                        } else {
                            NetworkResult.Error
                                .from(ResponseException(result.response, ""))
                        }
                    }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(result)
                    }
                    else -> {
                        NetworkResult.Error
                            .from(result as? Exception ?: Exception(result as Throwable))
                    }
                }
            }
        } catch (e: Throwable) {
            // This is the last safety net for registerUser, so a failure while decoding
            // OnfidoUserRegistrationResponse returns an Error instead of escaping the suspend
            // call.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
}
