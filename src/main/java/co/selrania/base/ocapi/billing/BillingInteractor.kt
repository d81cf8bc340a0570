/*
 * Wraps billing, payment, alias, account and SEPA mandate endpoints of an HTTP API behind
 * suspending methods that return NetworkResult values instead of throwing. Each method issues one
 * request, either directly on the Ktor client or through a top-level helper, inside
 * withContext(ioDispatcher()), and then sorts what came back by runtime type. An HttpResponse or
 * HttpClientCall with a 2xx status becomes a Success holding the call and the decoded body, a
 * non-2xx one becomes an Error holding a ResponseException, and a returned exception becomes an
 * Error as is. Anything thrown on the way, including a failed body decode, is caught and also
 * returned as an Error. The methods keep no state between calls beyond the constructor properties,
 * and the private apiCall helper holds the same sorting for the requests built with it.
 */
package co.selrania.base.ocapi.billing


import co.selrania.base.data.datasources.initiatePaymentForProduct
import co.selrania.base.ocapi.product.suspendGetRestEndpointsApiCall
import co.selrania.base.api.NetworkResult
import co.selrania.base.api.NetworkResult.Error
import co.selrania.base.api.NetworkResult.Success
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.billing.AccountVo
import co.selrania.base.data.models.billing.PaymentSettingVo
import co.selrania.base.ocapi.billing.model.BillCyclesVo
import co.selrania.base.ocapi.billing.model.BillVo
import co.selrania.base.ocapi.billing.model.GroupBundleUsagesVo
import co.selrania.base.ocapi.billing.model.KBCPaymentInitiationVo
import co.selrania.base.ocapi.billing.model.KBCPaymentTransactionVo
import co.selrania.base.ocapi.billing.model.Output
import co.selrania.base.ocapi.billing.model.PaymentAliasVo
import co.selrania.base.ocapi.billing.model.PaymentInitiationVo
import co.selrania.base.ocapi.billing.model.PaymentSettingsVo
import co.selrania.base.data.models.billing.PaymentTransactionVo
import co.selrania.base.ocapi.billing.model.PaymentVo
import co.selrania.base.ocapi.billing.model.PromiseToPayEligibilityVo
import co.selrania.base.ocapi.billing.model.PromiseToPayVo
import co.selrania.base.ocapi.billing.model.ResponseEntity
import co.selrania.base.ocapi.billing.model.RestEndpointVo
import co.selrania.base.ocapi.billing.model.SepaMandateTypes
import co.selrania.base.ocapi.billing.model.VoucherVo
import co.selrania.base.ocapi.core.model.Authenticator
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

// Sends the SEPA mandate types requests and turns their responses into NetworkResult values.

// Two suspending calls that fetch the SEPA mandate types, one with PATCH and
// one with HEAD. Each call runs the request on the IO dispatcher and maps the
// outcome to a NetworkResult.

// Fetches the SEPA mandate types and the redirect key on the IO dispatcher and maps
// the outcome (response, call or exception) to a NetworkResult.

// Billing calls against the HTTP API; every outcome, including failures, is turned into a NetworkResult.

// Billing calls: each runs its request on the IO dispatcher and turns the outcome
// into a NetworkResult.

// Account and bill lookups: each calls the API on the IO dispatcher and wraps
// the outcome in a NetworkResult.

class BillingInteractor(
    val baseUrl: String,
    val client: HttpClient,
    val authenticator: Authenticator,
    val defaultTimeoutMillis: Long = 10_000,
    val debuggable: Boolean = false,
) {
    /**
     * Fetches the REST endpoint list through the suspendGetRestEndpointsApiCall extension on the
     * client. The result is matched by its runtime type, so the helper may hand back a response, a
     * bare call or an exception. For example a 200 HttpResponse yields Success with a
     * List<RestEndpointVo>, while a 503 yields Error wrapping a ResponseException for that
     * response.
     */
    suspend fun suspendGetRestEndpoints(): NetworkResult<List<RestEndpointVo>> {
        // Reads the property into a local once; the withContext lambda below captures this local
        // rather than reading the property again.
        val client = client
        return try {
            // Only the request runs inside withContext; the status check and body decoding below
            // run after it returns, back on the caller's coroutine context.
            val response = withContext(ioDispatcher()) {
                client.suspendGetRestEndpointsApiCall()
            }

            // ClientRequestException gets its own branch here, yet it ends in the same Error.from
            // call as any other Exception reaching the else branch.
            when (response) {
                is HttpResponse -> when (response.status.isSuccess()) {

                    // isSuccess() is true for the codes 200 through 299, so a 201 or 204 also
                    // lands here and is decoded like a 200.
                    true -> {
                        NetworkResult.Success.from(
                            response.call,
                            response.call.body<List<RestEndpointVo>>()
                        )
                    }
                    false -> {
                        // A non-2xx status becomes a ResponseException built with an empty cached
                        // response text, so the exception carries the response object but no copy
                        // of its body text.
                        NetworkResult.Error.from(
                            ResponseException(response, "")
                        )
                    }
                }
                is HttpClientCall -> when (response.response.status.isSuccess()) {

                    // For a bare call the status sits on call.response, and the body is decoded
                    // from the call itself rather than through response.call.
                    true -> {
                        NetworkResult.Success.from(
                            response,
                            response.body<List<RestEndpointVo>>()
                        )
                    }
                    false -> {
                        NetworkResult.Error.from(
                            ResponseException(response.response, "")
                        )
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Any other result is reported as an error; non-exception throwables get wrapped
                else -> NetworkResult.Error.from(
                    response as? Exception ?: Exception(response as Throwable)
                )
            }
        } catch (t: Throwable) {
            // Catches every Throwable, including a failed decode, a cancellation of the coroutine,
            // and the ClassCastException raised in the else branch when the helper returns
            // something that is neither an HTTP type nor a Throwable. Throwables that are not
            // Exceptions, such as JVM Errors, are wrapped in a RuntimeException so Error.from
            // receives an Exception.
            NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
        }
    }

    /**
     * Fetches the SEPA mandate types through suspendRetrieveMandateTypesApiCall, which takes the
     * client as an argument rather than as a receiver. A 2xx answer is decoded into
     * SepaMandateTypes; a 404 answer comes back as Error with a ResponseException for that
     * response.
     */
    suspend fun suspendRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> {
        return try {
            val result = withContext(ioDispatcher()) {
                suspendRetrieveMandateTypesApiCall(client)
            }
            // HttpResponse and HttpClientCall are tested separately because the status is read
            // from result.status for one and from result.response.status for the other.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // HttpResponse.body and result.call.body decode the same payload; this method
                    // reads it through the call.
                    NetworkResult.Success.from(result.call, result.call.body<SepaMandateTypes>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<SepaMandateTypes>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                // Any other outcome is reported as an error, wrapping non-exception throwables
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (throwable: Throwable) {
            // When the client is set to validate responses, a 4xx is thrown as
            // ClientRequestException and ends here instead of in the when branch, with the same
            // Error outcome. Non-Exception throwables are wrapped in a RuntimeException before
            // being reported.
            val exception = if (throwable is Exception) throwable else RuntimeException(throwable)
            NetworkResult.Error.from(exception)
        }
    }

    /**
     * Same outcome handling as suspendRetrieveMandateTypes; only the request differs, coming from
     * suspendPutRetrieveMandateTypesApiCall, so the two bodies must be kept in step by hand when
     * the mapping changes.
     */
    suspend fun suspendPutRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> {
        return try {
            val result = withContext(ioDispatcher()) {
                // The helper receives the client as a plain argument; its return value is kept
                // untyped enough for the type tests below.
                suspendPutRetrieveMandateTypesApiCall(client)
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // Decodes SepaMandateTypes from the call; a decode failure throws and is
                    // turned into an Error by the catch.
                    NetworkResult.Success.from(result.call, result.call.body<SepaMandateTypes>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<SepaMandateTypes>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                // Any other outcome is reported as an error, wrapping non-exception throwables
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (throwable: Throwable) {
            // Every Throwable from the request or the decode ends here as an Error, with
            // non-Exception throwables wrapped in a RuntimeException first.
            val exception = if (throwable is Exception) throwable else RuntimeException(throwable)
            NetworkResult.Error.from(exception)
        }
    }

    /**
     * Interact with the post retrieve mandate types call
     * @return [NetworkResult] of [SepaMandateTypes]
     */
    suspend fun suspendPostRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> {
        // The body is read with bodyNullable and then cast to SepaMandateTypes, so a null body
        // makes the cast throw and the catch turns that into an Error. Unlike most siblings, an
        // explicit Exception branch sits before else, so else only sees values that are not
        // Exceptions; a non-Throwable there fails its cast and also reaches the catch.
        return try {
            // The when subject is bound inline to the withContext result, so data is only in scope
            // inside this expression.
            when (val data =
                withContext(ioDispatcher()) { postRetrieveMandateTypesApiCall() }) {
                is HttpResponse -> if (data.status.isSuccess()) NetworkResult.Success.from(
                    data.call,
                    data.call.bodyNullable(typeInfo<SepaMandateTypes>()) as SepaMandateTypes
                ) else NetworkResult.Error.from(ResponseException(data, ""))
                is HttpClientCall -> if (data.response.status.isSuccess()) NetworkResult.Success.from(
                    data,
                    data.bodyNullable(typeInfo<SepaMandateTypes>()) as SepaMandateTypes
                ) else NetworkResult.Error.from(ResponseException(data.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(data)
                is Exception -> NetworkResult.Error.from(data)
                else -> NetworkResult.Error.from(Exception(data as Throwable))
            }
        } catch (t: Throwable) {
            // Any Throwable from the request, the decode or the non-null cast is returned here as
            // an Error.
            NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
        }
    }

    /**
     * Interact with the delete retrieve mandate types call
     * @return [NetworkResult] of [SepaMandateTypes]
     */
    suspend fun suspendDeleteRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> {
        // Same shape as suspendPostRetrieveMandateTypes with deleteRetrieveMandateTypesApiCall as
        // the request; a 2xx answer whose decoded body is null still fails the cast and becomes an
        // Error through the catch.
        return try {
            // The helper takes no arguments here, unlike the PATCH and HEAD variants that receive
            // the client and the interactor.
            when (val data =
                withContext(ioDispatcher()) { deleteRetrieveMandateTypesApiCall() }) {
                is HttpResponse -> if (data.status.isSuccess()) NetworkResult.Success.from(
                    data.call,
                    data.call.bodyNullable(typeInfo<SepaMandateTypes>()) as SepaMandateTypes
                ) else NetworkResult.Error.from(ResponseException(data, ""))
                is HttpClientCall -> if (data.response.status.isSuccess()) NetworkResult.Success.from(
                    data,
                    data.bodyNullable(typeInfo<SepaMandateTypes>()) as SepaMandateTypes
                ) else NetworkResult.Error.from(ResponseException(data.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(data)
                is Exception -> NetworkResult.Error.from(data)
                else -> NetworkResult.Error.from(Exception(data as Throwable))
            }
        } catch (t: Throwable) {
            // Non-Exception throwables are wrapped in a RuntimeException; everything else is
            // passed to Error.from unchanged.
            NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
        }
    }

    /**
     * Expression-bodied: the whole try is the return value. body() carries no explicit type
     * argument; it is inferred as SepaMandateTypes from the declared return type through
     * Success.from.
     */
    suspend fun suspendPatchRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> =
        try {
            when (val response = withContext(ioDispatcher()) {
                // this@BillingInteractor is needed because inside the withContext lambda a plain
                // this would be the CoroutineScope receiver, not the interactor.
                patchRetrieveMandateTypesApiCall(client, this@BillingInteractor)
            }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body()) else NetworkResult.Error.from(ResponseException(response,""));
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body()) else NetworkResult.Error.from(ResponseException(response.response,""));
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is wrapped into an Exception when it is not one already
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (ex: Throwable) {
            // Any Throwable, including a cancellation, is returned as an Error; a Throwable that
            // is not an Exception is wrapped in a RuntimeException.
            NetworkResult.Error.from(ex  as? Exception ?: RuntimeException(ex))
        }

    /**
     * Mirrors the PATCH variant branch for branch, with headRetrieveMandateTypesApiCall making the
     * request and the same client and interactor passed in.
     */
    suspend fun suspendHeadRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> =
        try {
            when (val response = withContext(ioDispatcher()) {
                // The interactor is passed along with the client, so the helper can read this
                // instance's properties.
                headRetrieveMandateTypesApiCall(client, this@BillingInteractor)
            }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body()) else NetworkResult.Error.from(ResponseException(response,""));
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body()) else NetworkResult.Error.from(ResponseException(response.response,""));
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is wrapped into an Exception when it is not one already
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (ex: Throwable) {
            // Same fallback as the PATCH variant: Exceptions pass through, other Throwables are
            // wrapped.
            NetworkResult.Error.from(ex  as? Exception ?: RuntimeException(ex))
        }

    /**
     * Calls optionsRetrieveMandateTypes with no arguments. Each status check is a when over a
     * Boolean, whose true and false branches together are exhaustive, so no else is needed there.
     */
    suspend fun suspendOptionsRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> {
        return try {
            when (val outcome = withContext(ioDispatcher()) { optionsRetrieveMandateTypes() }) {
                is HttpResponse -> {
                    // For example status 200 picks the true branch and 500 the false one.
                    when (outcome.status.isSuccess()) {
                        true -> {
                            NetworkResult.Success.from(
                                outcome.call,
                                outcome.call.body<SepaMandateTypes>()
                            )
                        }

                        false -> {
                            // The empty cached text means the ResponseException does not hold the
                            // response body as text.
                            NetworkResult.Error.from(ResponseException(outcome, ""))
                        }
                    }
                }

                is HttpClientCall -> {
                    when (outcome.response.status.isSuccess()) {
                        true -> {
                            // A bare call is passed to Success.from as is, with the body decoded
                            // from it.
                            NetworkResult.Success.from(outcome, outcome.body<SepaMandateTypes>())
                        }

                        false -> {
                            NetworkResult.Error.from(ResponseException(outcome.response, ""))
                        }
                    }
                }

                is ClientRequestException -> {
                    // A returned ClientRequestException is reported without wrapping, keeping its
                    // response available to the caller through the exception.
                    NetworkResult.Error.from(outcome)
                }

                else -> {
                    // A returned Exception is reported as is; any other Throwable is wrapped, and
                    // a value that is no Throwable at all fails the cast and reaches the catch.
                    NetworkResult.Error.from((outcome as? Exception) ?: Exception(outcome as Throwable))
                }
            }
        } catch (e: Throwable) {
            // Cancellation and decode failures also arrive here and leave as an Error.
            NetworkResult.Error.from((e as? Exception) ?: RuntimeException(e))
        }
    }

    /**
     * Fetches an Output through retrieveRedirectKey, using the same Boolean when layout as
     * suspendOptionsRetrieveMandateTypes.
     */
    suspend fun suspendRetrieveRedirectKey(): NetworkResult<Output> {
        return try {
            when (val outcome = withContext(ioDispatcher()) { retrieveRedirectKey() }) {
                is HttpResponse -> {
                    when (outcome.status.isSuccess()) {
                        true -> {
                            // Output is decoded from the call; the payload type is named
                            // explicitly rather than inferred.
                            NetworkResult.Success.from(
                                outcome.call,
                                outcome.call.body<Output>()
                            )
                        }

                        false -> {
                            // Error for any status outside 200 through 299, for example 400 or
                            // 502.
                            NetworkResult.Error.from(ResponseException(outcome, ""))
                        }
                    }
                }

                is HttpClientCall -> {
                    when (outcome.response.status.isSuccess()) {
                        true -> {
                            NetworkResult.Success.from(outcome, outcome.body<Output>())
                        }

                        false -> {
                            NetworkResult.Error.from(ResponseException(outcome.response, ""))
                        }
                    }
                }

                is ClientRequestException -> {
                    // A returned ClientRequestException keeps its own response inside the Error.
                    NetworkResult.Error.from(outcome)
                }

                else -> {
                    NetworkResult.Error.from((outcome as? Exception) ?: Exception(outcome as Throwable))
                }
            }
        } catch (e: Throwable) {
            // Non-Exception throwables are wrapped in a RuntimeException before reaching
            // Error.from.
            NetworkResult.Error.from((e as? Exception) ?: RuntimeException(e))
        }
    }

    /**
     * Runs the PUT call on the IO dispatcher and wraps the outcome, or any failure, in a [NetworkResult].
     *
     * @return [NetworkResult] of [Output]
     */
    public suspend fun suspendPutRetrieveRedirectKey(): NetworkResult<Output> = try {
        // Widening the result to Any? lets the when below use the same type tests as the other
        // methods.
        val apiResult: Any? = withContext(ioDispatcher()) {
            client.put()
        }
        when (apiResult) {
            is HttpResponse -> when {
                // with(apiResult) makes call and body() resolve against the response, so call here
                // is apiResult.call and body() is inferred as Output.
                apiResult.status.isSuccess() -> with(apiResult) {
                    NetworkResult.Success.from(
                        call,
                        body()
                    )
                }
                else -> with(apiResult) {
                    // Inside with, this is the failed response, which the ResponseException wraps
                    // with an empty cached text.
                    NetworkResult.Error.from(ResponseException(this, ""))
                }
            }
            is HttpClientCall -> when {
                apiResult.response.status.isSuccess() -> with(apiResult) {
                    // Inside with(apiResult), this is the HttpClientCall itself, passed to
                    // Success.from along with its decoded body.
                    NetworkResult.Success.from(
                        this,
                        body()
                    )
                }
                else -> with(apiResult) {
                    // this.response is the call's response, used to build the ResponseException.
                    NetworkResult.Error.from(ResponseException(this.response, ""))
                }
            }
            is ClientRequestException -> NetworkResult.Error.from(apiResult)
            else -> NetworkResult.Error.from(apiResult as? Exception ?: Exception(apiResult as Throwable))
        }
    } catch (apiThrowable: Throwable) {
        // The catch covers the request and the decode; a Throwable that is not an Exception is
        // wrapped in a RuntimeException.
        NetworkResult.Error.from(apiThrowable as? Exception ?: RuntimeException(apiThrowable))
    }

    /**
     * Runs the POST call on the IO dispatcher and wraps the outcome, or any failure, in a [NetworkResult].
     *
     * @return [NetworkResult] of [Output]
     */
    public suspend fun suspendPostRetrieveRedirectKey(): NetworkResult<Output> = try {
        // POST counterpart of suspendPutRetrieveRedirectKey; the result is widened to Any? for the
        // same type tests.
        val apiResult: Any? = withContext(ioDispatcher()) {
            client.post()
        }
        when (apiResult) {
            is HttpResponse -> when {
                // 2xx statuses lead to Success with Output inferred for body() from the return
                // type.
                apiResult.status.isSuccess() -> with(apiResult) {
                    NetworkResult.Success.from(
                        call,
                        body()
                    )
                }
                else -> with(apiResult) {
                    // Any other status, such as 409, becomes a ResponseException around this
                    // response.
                    NetworkResult.Error.from(ResponseException(this, ""))
                }
            }
            is HttpClientCall -> when {
                apiResult.response.status.isSuccess() -> with(apiResult) {
                    // For a bare call the call itself is the first argument to Success.from.
                    NetworkResult.Success.from(
                        this,
                        body()
                    )
                }
                else -> with(apiResult) {
                    // The failed call's response goes into the ResponseException.
                    NetworkResult.Error.from(ResponseException(this.response, ""))
                }
            }
            is ClientRequestException -> NetworkResult.Error.from(apiResult)
            else -> NetworkResult.Error.from(apiResult as? Exception ?: Exception(apiResult as Throwable))
        }
    } catch (apiThrowable: Throwable) {
        // Failures of any kind, including cancellation, are returned as Error rather than
        // rethrown.
        NetworkResult.Error.from(apiThrowable as? Exception ?: RuntimeException(apiThrowable))
    }

    // The request runs on the IO dispatcher; its outcome (response, call or exception) is mapped to a NetworkResult.
    suspend fun suspendDeleteRetrieveRedirectKey(): NetworkResult<Output> =
        try {
            // The helper receives both the client and the interactor; the when subject is the
            // helper's result, matched by runtime type.
            when(val response = withContext(ioDispatcher()) { deleteRetrieveRedirectKeyApiCall(client, this@BillingInteractor) }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body<Output>()) else NetworkResult.Error.from(ResponseException(response, ""))
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<Output>()) else NetworkResult.Error.from(ResponseException(response.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Exceptions pass through unchanged; other Throwables are wrapped in a
            // RuntimeException.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * Same handling as the DELETE variant with patchRetrieveRedirectKeyApiCall as the request; the
     * body is decoded as Output explicitly in both success branches.
     */
    suspend fun suspendPatchRetrieveRedirectKey(): NetworkResult<Output> =
        try {
            // this@BillingInteractor names the interactor, since this inside the lambda is the
            // coroutine scope.
            when(val response = withContext(ioDispatcher()) { patchRetrieveRedirectKeyApiCall(client, this@BillingInteractor) }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body<Output>()) else NetworkResult.Error.from(ResponseException(response, ""))
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<Output>()) else NetworkResult.Error.from(ResponseException(response.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Any Throwable, including a failed decode of Output, ends as an Error.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * The helper receives only the client; the mapped value is stored first and returned as the
     * try's last expression.
     */
    suspend fun suspendHeadRetrieveRedirectKey(): NetworkResult<Output> {
        return try {
            // The raw result is kept untyped so the when can test it against HTTP types and
            // exceptions.
            val withContextRawResult = withContext(ioDispatcher()) { suspendHeadRetrieveRedirectKeyApiCall(client) }
            // An explicit Exception branch precedes the else, so the else only sees non-Exception
            // values; a non-Throwable there fails the cast and reaches the catch.
            val okhttpErrorOrSuccessResult = when (withContextRawResult) {
                is HttpResponse -> when {
                    withContextRawResult.status.isSuccess() -> {
                        // Output is decoded from the call for any 2xx status.
                        NetworkResult.Success.from(withContextRawResult.call, withContextRawResult.call.body<Output>())
                    }

                    else -> {
                        NetworkResult.Error.from(exception = ResponseException(withContextRawResult, ""))
                    }
                }

                is HttpClientCall -> when {
                    withContextRawResult.response.status.isSuccess() -> {
                        // For a bare call the body is decoded from the call directly.
                        NetworkResult.Success.from(withContextRawResult, withContextRawResult.body<Output>())
                    }

                    else -> NetworkResult.Error.from(exception = ResponseException(withContextRawResult.response, ""))
                }

                is ClientRequestException -> NetworkResult.Error.from(exception = withContextRawResult)

                is Exception -> NetworkResult.Error.from(exception = withContextRawResult)

                // Throwables that are not Exceptions get wrapped
                else -> NetworkResult.Error.from(
                    exception = Exception(withContextRawResult as Throwable),
                )
            }

            // Being the last expression of the try block, this value becomes the method's return
            // value.
            okhttpErrorOrSuccessResult
        } catch (e: Throwable) {
            // Catches what the when could not map, including cast and decode failures, and returns
            // it as an Error.
            NetworkResult.Error.from(exception = e as? Exception ?: RuntimeException(e))
        }
    }

    suspend fun suspendOptionsRetrieveRedirectKey(): NetworkResult<Output> {
        return try {
            // Same layout as suspendHeadRetrieveRedirectKey, with
            // suspendOptionsRetrieveRedirectKeyApiCall receiving the client.
            val withContextRawResult = withContext(ioDispatcher()) { suspendOptionsRetrieveRedirectKeyApiCall(client) }
            // Exception values get their own branch before else, as in the HEAD variant.
            val okhttpErrorOrSuccessResult = when (withContextRawResult) {
                is HttpResponse -> when {
                    withContextRawResult.status.isSuccess() -> {
                        // Any status from 200 through 299 decodes Output from the call.
                        NetworkResult.Success.from(withContextRawResult.call, withContextRawResult.call.body<Output>())
                    }

                    else -> {
                        NetworkResult.Error.from(exception = ResponseException(withContextRawResult, ""))
                    }
                }

                is HttpClientCall -> when {
                    withContextRawResult.response.status.isSuccess() -> {
                        NetworkResult.Success.from(withContextRawResult, withContextRawResult.body<Output>())
                    }

                    else -> NetworkResult.Error.from(exception = ResponseException(withContextRawResult.response, ""))
                }

                is ClientRequestException -> NetworkResult.Error.from(exception = withContextRawResult)

                is Exception -> NetworkResult.Error.from(exception = withContextRawResult)

                // Throwables that are not Exceptions get wrapped
                else -> NetworkResult.Error.from(
                    exception = Exception(withContextRawResult as Throwable),
                )
            }

            // Returned as the try's value; failures below replace it with an Error.
            okhttpErrorOrSuccessResult
        } catch (e: Throwable) {
            // A Throwable that is not an Exception is wrapped in a RuntimeException.
            NetworkResult.Error.from(exception = e as? Exception ?: RuntimeException(e))
        }
    }

  /**
   * Starts a payment for a product without identity or source headers. The product identifier and
   * payment channel are appended as two path segments and the initiation object is sent as the
   * request body. For productIdentifier "p1" and paymentChannel "card" the segments p1 and card
   * are added to the request path, in that order.
   */
  public suspend fun suspendInitiatePaymentForProductAnonymously(
    paymentInitiation: PaymentInitiationVo,
    productIdentifier: String,
    paymentChannel: String,
  ): NetworkResult<PaymentTransactionVo> = try {
    // withContext<Any> types the block result as Any so the let block can test it against the HTTP
    // types and exceptions.
    withContext<Any>(ioDispatcher()) {
      client.post {
        // The order of the two arguments sets the order of the segments: product first, then
        // channel.
        url { appendPathSegments(productIdentifier, paymentChannel) }
        // No content type is set here, so how paymentInitiation is serialized depends on the
        // client's configuration.
        setBody(paymentInitiation)
      }
    }.let { response ->
      when (response) {
        is HttpResponse -> {
          // 2xx statuses decode a PaymentTransactionVo from the response.
          if (response.status.isSuccess()) {
            NetworkResult.Success.from(
              call = response.call,
              body = response.body<PaymentTransactionVo>()
            )
          } else {
            // Named arguments make the empty cachedResponseText explicit: the exception holds the
            // response but no body text.
            NetworkResult.Error.from(
              exception = ResponseException(
                response = response,
                cachedResponseText = ""
              )
            )
          }
        }
        is HttpClientCall -> {
          // A bare call is checked through its response's status.
          if (response.response.status.isSuccess()) {
            NetworkResult.Success.from(
              call = response,
              body = response.body<PaymentTransactionVo>()
            )
          } else {
            NetworkResult.Error.from(
              exception = ResponseException(
                response = response.response,
                cachedResponseText = ""
              )
            )
          }
        }
        is ClientRequestException -> {
          // A returned ClientRequestException is reported without wrapping.
          NetworkResult.Error.from(exception = response)
        }
        else -> NetworkResult.Error.from(exception = (response as? Exception) ?: Exception(response as Throwable))
      }
    }
  } catch (e: Throwable) {
    // Every Throwable, including a failed decode, is returned as an Error; non-Exception
    // throwables are wrapped first.
    NetworkResult.Error.from(exception = e as? Exception ?: RuntimeException(e))
  }

  /**
   * Fetches bill cycles for one product with a GET whose path ends in the product identifier.
   * count and xsource are optional, producttype is always sent as a query parameter.
   */
  public suspend fun suspendGetBillCycleDetails(
    xsource: String? = null,
    count: Long? = null,
    productIdentifier: String,
    producttype: String,
  ): NetworkResult<BillCyclesVo> = try {
    // The result is typed as Any so the let block can match it by runtime type.
    withContext<Any>(ioDispatcher()) {
      client.get {
        url { appendPathSegments(productIdentifier) }
        // Ktor's parameter() adds nothing for a null value, so count only appears when given; for
        // count 3 and producttype "mobile" the query is count=3&producttype=mobile.
        parameter("count", count)
        parameter("producttype", producttype)
        // The X-Source header is added only when xsource is non-null; HTTP treats header names
        // case-insensitively, so this matches the x-source spelling used elsewhere.
        xsource?.let { header("X-Source", it) }
      }
    }.let { response ->
      when (response) {
        is HttpResponse -> {
          // 2xx statuses decode BillCyclesVo.
          if (response.status.isSuccess()) {
            NetworkResult.Success.from(
              call = response.call,
              body = response.body<BillCyclesVo>()
            )
          } else {
            // Any other status, for example 404, yields a ResponseException with an empty cached
            // text.
            NetworkResult.Error.from(
              exception = ResponseException(
                response = response,
                cachedResponseText = ""
              )
            )
          }
        }
        is HttpClientCall -> {
          // Same status test for a bare call, read through call.response.
          if (response.response.status.isSuccess()) {
            NetworkResult.Success.from(
              call = response,
              body = response.body<BillCyclesVo>()
            )
          } else {
            NetworkResult.Error.from(
              exception = ResponseException(
                response = response.response,
                cachedResponseText = ""
              )
            )
          }
        }
        is ClientRequestException -> {
          // A returned ClientRequestException is kept as is inside the Error.
          NetworkResult.Error.from(exception = response)
        }
        else -> NetworkResult.Error.from(exception = (response as? Exception) ?: Exception(response as Throwable))
      }
    }
  } catch (e: Throwable) {
    // Failures during the request or the decode end as an Error.
    NetworkResult.Error.from(exception = e as? Exception ?: RuntimeException(e))
  }

    // Runs the request on the IO dispatcher and maps the response, call or thrown error to a NetworkResult.
    suspend fun suspendInitiatePaymentForProduct(
        xsource: String,
        paymentInitiation: PaymentInitiationVo,
        productIdentifier: String
    ): NetworkResult<PaymentTransactionVo> {
        // The try wraps both the request and the decode, so neither can escape as a thrown
        // exception.
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                // The top-level initiatePaymentForProduct takes productIdentifier first and
                // xsource second, unlike this method's parameter order; both are Strings, so
                // swapping them would still compile.
                initiatePaymentForProduct(productIdentifier, xsource, paymentInitiation)
            }
            when (result) {
                is HttpResponse -> {
                    when (result.status.isSuccess()) {
                        // PaymentTransactionVo here is the one from the data models package, as
                        // imported.
                        true -> NetworkResult.Success.from(result.call, result.body<PaymentTransactionVo>())
                        false -> NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is HttpClientCall -> {
                    when (result.response.status.isSuccess()) {
                        // For a bare call the body is decoded from the call itself.
                        true -> NetworkResult.Success.from(result, result.body<PaymentTransactionVo>())
                        false -> NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }

        } catch (throwable: Throwable) {
            // A non-Exception Throwable is wrapped in a RuntimeException; anything else is passed
            // through.
            NetworkResult.Error.from(throwable as? Exception ?: RuntimeException(throwable))
        }
    }

    // Runs the request on the IO dispatcher and maps the response, call or thrown error to a NetworkResult.
    suspend fun suspendThisisusedfortopuppaymentsthroughKBCApp(
        kbcPaymentInitiationVo: KBCPaymentInitiationVo,
        productIdentifier: String
    ): NetworkResult<KBCPaymentTransactionVo> {
        // The helper is called without the client, so it performs the request on its own.
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                // The helper takes productIdentifier first and the initiation object second, the
                // reverse of this method's parameters.
                thisisusedfortopuppaymentsthroughKBCApp(productIdentifier, kbcPaymentInitiationVo)
            }
            when (result) {
                is HttpResponse -> {
                    when (result.status.isSuccess()) {
                        // 2xx statuses decode a KBCPaymentTransactionVo.
                        true -> NetworkResult.Success.from(result.call, result.body<KBCPaymentTransactionVo>())
                        // Other statuses, such as 402, become a ResponseException around the
                        // response.
                        false -> NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is HttpClientCall -> {
                    when (result.response.status.isSuccess()) {
                        // A bare call is decoded directly.
                        true -> NetworkResult.Success.from(result, result.body<KBCPaymentTransactionVo>())
                        false -> NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }

        } catch (throwable: Throwable) {
            // Failures of any kind are returned as an Error.
            NetworkResult.Error.from(throwable as? Exception ?: RuntimeException(throwable))
        }
    }

    // Runs the request on the IO dispatcher and maps a response, call or failure into a NetworkResult.
    suspend fun suspendCreateBillingAccount(
        accountVo: AccountVo? = null,
        customerAccountId: String
    ): NetworkResult<AccountVo> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                // accountVo defaults to null and is forwarded unchanged as the body argument;
                // named arguments keep the two values apart.
                client.createBillingAccount(customerAccountId = customerAccountId, body = accountVo)
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // A 2xx answer is decoded into an AccountVo.
                    NetworkResult.Success.from(result.call, result.body<AccountVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // Same decode for a bare call.
                    NetworkResult.Success.from(result, result.body<AccountVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (exception: Throwable) {
            // Exceptions pass through; other Throwables are wrapped in a RuntimeException.
            NetworkResult.Error.from(if (exception is Exception) exception else RuntimeException(exception))
        }
    }


    /**
     * Activates a voucher and, on success, returns the response requested through
     * body<HttpResponse>() rather than a decoded model.
     */
    suspend fun suspendVoucherActivation(
        xsource: String,
        productIdentifier: String,
        voucherVo: VoucherVo
    ): NetworkResult<HttpResponse> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                // xsource, productIdentifier and the voucher are passed by name to the
                // voucherActivation extension on the client.
                client.voucherActivation(
                    xSource = xsource,
                    productIdentifier = productIdentifier,
                    body = voucherVo
                )
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The payload type is HttpResponse, matching the declared
                    // NetworkResult<HttpResponse>.
                    NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                } else {
                    // A non-2xx status, for example 410, becomes an Error.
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
        } catch (exception: Throwable) {
            // Every Throwable ends as an Error, non-Exception ones wrapped first.
            NetworkResult.Error.from(if (exception is Exception) exception else RuntimeException(exception))
        }
    }

    // Runs the request on the IO dispatcher and maps the outcome to a NetworkResult.
    public suspend fun suspendUpdateBillingAccount(xsource: String, accountNumber: String, accountVo: AccountVo): NetworkResult<ResponseEntity> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                // The path is built by interpolation; accountNumber "A1" gives the relative path
                // billing-accounts/A1.
                client.put("billing-accounts/$accountNumber") {
                    header("x-source", xsource)
                    // The JSON content type is set before setBody so the client's content
                    // negotiation can serialize accountVo as JSON.
                    contentType(ContentType.Application.Json)
                    setBody(accountVo)
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // A 2xx answer is decoded into a ResponseEntity.
                    NetworkResult.Success.from(result.call, result.call.body<ResponseEntity>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<ResponseEntity>())
                } else {
                    // The failed call's response goes into the ResponseException.
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Failures, including decode errors, come back as an Error.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    // Runs the request on the IO dispatcher and maps the outcome to a NetworkResult.
    public suspend fun suspendGroupBundleUsages(accountNumber: String): NetworkResult<GroupBundleUsagesVo> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                // A plain GET with no extra headers; accountNumber "A1" gives
                // billing-accounts/A1/group-bundle-usages.
                client.get("billing-accounts/$accountNumber/group-bundle-usages")
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // 2xx statuses decode GroupBundleUsagesVo from the call.
                    NetworkResult.Success.from(result.call, result.call.body<GroupBundleUsagesVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<GroupBundleUsagesVo>())
                } else {
                    // Other statuses become a ResponseException with an empty cached text.
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Non-Exception throwables are wrapped; all failures end as an Error.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Uses the short Success and Error names imported from NetworkResult; in this file Error
     * therefore means NetworkResult.Error, not Kotlin's own Error type.
     */
    suspend fun suspendRetrivePaymentHistory(
        accountNumber: String,
    ): NetworkResult<List<PaymentVo>> {
        return try {
            when (
                val result = withContext(ioDispatcher()) {
                    // retrivePaymentHistoryApiCall is an extension on the client taking only the
                    // account number.
                    client.retrivePaymentHistoryApiCall(accountNumber)
                }
            ) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        // body() is inferred as List<PaymentVo> from the return type.
                        Success.from(result.call, result.body())
                    } else {
                        Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        Success.from(result, result.body())
                    } else {
                        Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    Error.from(result)
                }
                is Exception -> {
                    // An Exception that is not a ClientRequestException is reported as is; only
                    // non-Exception values reach the else branch, where a non-Throwable fails the
                    // cast and ends in the catch.
                    Error.from(result)
                }
                else -> {
                    Error.from(Exception(result as Throwable))
                }
            }
        } catch (error: Throwable) {
            // The fully qualified name refers to the same NetworkResult.Error class as the short
            // Error used above.
            co.selrania.base.api.NetworkResult.Error.from(
                (error as? Exception) ?: RuntimeException(error),
            )
        }
    }

    suspend fun suspendPromiseToPay(
        xsource: String,
        accountNumber: String,
    ): NetworkResult<PromiseToPayVo> {
        return try {
            when (
                val result = withContext(ioDispatcher()) {
                    // promiseToPayApiCall takes accountNumber before xsource, the reverse of this
                    // method's parameters; both are Strings, so the order must be kept by hand.
                    client.promiseToPayApiCall(accountNumber, xsource)
                }
            ) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        // body() is inferred as PromiseToPayVo from the return type.
                        Success.from(result.call, result.body())
                    } else {
                        Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        Success.from(result, result.body())
                    } else {
                        Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    Error.from(result)
                }
                is Exception -> {
                    Error.from(result)
                }
                else -> {
                    // Only values that are not Exceptions get here; a Throwable is wrapped,
                    // anything else fails the cast and reaches the catch.
                    Error.from(Exception(result as Throwable))
                }
            }
        } catch (error: Throwable) {
            // Same NetworkResult.Error class as the short Error name, written out in full.
            co.selrania.base.api.NetworkResult.Error.from(
                (error as? Exception) ?: RuntimeException(error),
            )
        }
    }

    // Runs the request on the IO dispatcher and maps whatever comes back (or is thrown) to a NetworkResult.
    private suspend inline fun <reified T> apiCall(crossinline block: suspend HttpClient.() -> Any?): NetworkResult<T> =
        try {
            // reified T lets body<T>() see the concrete type at each call site, which a plain
            // generic parameter could not because of erasure. crossinline is required because
            // block runs inside the withContext lambda, where a non-local return would not be
            // allowed. client.block() runs the caller's builder with the client as receiver.
            when (val result = withContext(ioDispatcher()) { client.block() }) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // T is the type the caller's return type fixes, for example
                        // PromiseToPayEligibilityVo.
                        NetworkResult.Success.from(result.call, result.body<T>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<T>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // The catch sits in the inlined body, so it guards each caller's request and decode.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

    suspend fun suspendPromiseToPayEligiblity(
        xsource: String,
        accountNumber: String,
    ): NetworkResult<PromiseToPayEligibilityVo> {
        // T is inferred as PromiseToPayEligibilityVo from this method's return type.
        return apiCall {
            // request with method set to Get behaves like a GET call with the same builder.
            request {
                method = HttpMethod.Get
                headers {
                    // Both headers are always sent: x-type is the fixed literal accountNumber, and
                    // x-source is required here, unlike the nullable xsource of other methods.
                    append("x-type", "accountNumber")
                    append("x-source", xsource)
                }
                // For accountNumber "A1" the path becomes
                // identities/A1/accounts/promise-to-pay/eligibility.
                url {
                    set(path = "identities/$accountNumber/accounts/promise-to-pay/eligibility")
                }
            }
        }
    }

    suspend fun suspendGetAliasesByIdentifier(
        xidentity: String,
        xsource: String? = null,
    ): NetworkResult<List<PaymentAliasVo>> {
        // T is inferred as List<PaymentAliasVo> from the return type.
        return apiCall {
            request {
                method = HttpMethod.Get
                headers {
                    append("x-type", "accountNumber")
                    // append takes a non-null String, so the value from orDefault is always a
                    // String and the x-source header is sent on every call, even when xsource is
                    // null.
                    append("x-source", xsource.orDefault(default = "mobile-905"))
                    append("x-identity", xidentity)
                }
                // The path carries no identifier; the identity travels only in the x-identity
                // header.
                url {
                    set(path = "identities/aliases")
                }
            }
        }
    }

    /**
     * Delete an alias
     * @return NetworkResult<HttpResponse>
     */
    suspend fun suspendDeleteAliasByIdentifier(
        xidentity: String,
        xsource: String? = null,
        aliasId: String,
    ): NetworkResult<HttpResponse> = try {
        // deleteAliasByIdentifierApiCall is called without the client, with named arguments; a
        // null xsource is forwarded as null.
        withContext(ioDispatcher()) {
            deleteAliasByIdentifierApiCall(
                aliasId = aliasId,
                xIdentity = xidentity,
                xSource = xsource,
            )
        }
            .let { response ->
                when(response) {
                    is HttpResponse -> {
                        // The failure case is tested first; the outcome matches the success-first
                        // order used elsewhere.
                        if (! response.status.isSuccess()) {
                            NetworkResult.Error.from(ResponseException(response, ""))
                        } else {
                            // The success payload is requested as HttpResponse, matching the
                            // declared return type.
                            NetworkResult.Success.from(
                                response.call,
                                response.body<HttpResponse>()
                            )
                        }
                    }
                    is HttpClientCall -> {
                        // A bare call is judged by its response's status.
                        if (! response.response.status.isSuccess()) {
                            NetworkResult.Error.from(ResponseException(response.response, ""))
                        } else {
                            NetworkResult.Success.from(
                                response,
                                response.body<HttpResponse>()
                            )
                        }
                    }
                    is ClientRequestException -> NetworkResult.Error.from(response)
                    // Any other result is a failure; wrap non-exception throwables
                    else -> NetworkResult.Error.from(
                        response as? Exception ?: Exception(response as Throwable)
                    )
                }
            }
    } catch (ex: Throwable) {
        // Any Throwable, including a cancellation, is returned as an Error.
        NetworkResult.Error.from(if (ex is Exception) ex else RuntimeException(ex))
    }

    /**
     * Fetch the list of aliases
     * Fetch the list of aliases for a product
     * @return NetworkResult<List<PaymentAliasVo>>
     */
    suspend fun suspendGetAliases(
        xsource: String? = null,
        productIdentifier: String,
    ): NetworkResult<List<PaymentAliasVo>> = try {
        // getAliasesApiCall is called by name with the product identifier and the optional source.
        withContext(ioDispatcher()) {
            getAliasesApiCall(
                productIdentifier = productIdentifier,
                xSource = xsource,
            )
        }
            .let { response ->
                when(response) {
                    is HttpResponse -> {
                        // Statuses outside 200 through 299, for example 403, become an Error.
                        if (! response.status.isSuccess()) {
                            NetworkResult.Error.from(ResponseException(response, ""))
                        } else {
                            // 2xx statuses decode a List<PaymentAliasVo>.
                            NetworkResult.Success.from(
                                response.call,
                                response.body<List<PaymentAliasVo>>()
                            )
                        }
                    }
                    is HttpClientCall -> {
                        if (! response.response.status.isSuccess()) {
                            NetworkResult.Error.from(ResponseException(response.response, ""))
                        } else {
                            NetworkResult.Success.from(
                                response,
                                response.body<List<PaymentAliasVo>>()
                            )
                        }
                    }
                    is ClientRequestException -> NetworkResult.Error.from(response)
                    // Any other result is a failure; wrap non-exception throwables
                    else -> NetworkResult.Error.from(
                        response as? Exception ?: Exception(response as Throwable)
                    )
                }
            }
    } catch (ex: Throwable) {
        // Exceptions are passed through; other Throwables are wrapped in a RuntimeException.
        NetworkResult.Error.from(if (ex is Exception) ex else RuntimeException(ex))
    }

    /**
     * xsource is nullable but has no default, so callers pass null explicitly to leave it out of
     * the helper call.
     */
    suspend fun suspendDeleteAlias(
        xsource: String?,
        aliasId: String,
        productIdentifier: String,
    ): NetworkResult<HttpResponse> {
        return try {
            val response = withContext(ioDispatcher()) {
                // The extension on the client receives all three values by name.
                client.suspendDeleteAliasApiCall(
                    xsource = xsource,
                    aliasId = aliasId,
                    productIdentifier = productIdentifier
                )
            }
            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // body() is inferred as HttpResponse from the return type.
                        NetworkResult.Success.from(response.call, response.call.body())
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body())
                    } else {
                        // Named arguments make the empty cachedResponseText explicit.
                        NetworkResult.Error.from(ResponseException(response = response.response, cachedResponseText = ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // java.lang.RuntimeException is the class that Kotlin's RuntimeException aliases, so
            // this matches the other methods.
            NetworkResult.Error.from(e as? Exception ?: java.lang.RuntimeException(e))
        }
    }

    /**
     * All three filters are optional and forwarded by name, nulls included.
     */
    suspend fun suspendGetAccounts(
        xidentity: String? = null,
        xsource: String? = null,
        identifier: String? = null,
    ): NetworkResult<List<AccountVo>> {
        return try {
            val response = withContext(ioDispatcher()) {
                client.suspendGetAccountsApiCall(
                    xidentity = xidentity,
                    xsource = xsource,
                    identifier = identifier
                )
            }
            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // body() is inferred as List<AccountVo> from the return type.
                        NetworkResult.Success.from(response.call, response.call.body())
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body())
                    } else {
                        // The failed call's response goes into the ResponseException.
                        NetworkResult.Error.from(ResponseException(response = response.response, cachedResponseText = ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Failures of any kind are returned as an Error.
            NetworkResult.Error.from(e as? Exception ?: java.lang.RuntimeException(e))
        }
    }

    suspend fun suspendGetAccount(xidentity: String?, xsource: String?, accountNumber: String): NetworkResult<AccountVo> {
        return try {
            val response = withContext(ioDispatcher()) {
                // getAccount takes accountNumber first, then xidentity and xsource, a different
                // order from this method's parameters.
                client.getAccount(accountNumber, xidentity, xsource)
            }

            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // A 2xx answer is decoded into an AccountVo.
                        NetworkResult.Success.from(response.call, response.body<AccountVo>())
                    } else NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<AccountVo>())
                    } else NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is treated as a failure; non-Exception throwables get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (ex: Throwable){
            // Non-Exception throwables are wrapped in a RuntimeException.
            NetworkResult.Error.from(if (ex is Exception) ex else RuntimeException(ex))
        }
    }

    suspend fun suspendGetBills(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String ,
        billNumber: String?  = null,
        ogmCode: String?= null
    ): NetworkResult<List<BillVo>> {
        return try {
            val response = withContext(ioDispatcher()) {
                // Arguments go to getBills by position as accountNumber, billNumber, ogmCode,
                // xidentity, xsource; all but the first are String?, so this order must match the
                // helper's or values are silently swapped.
                client.getBills(accountNumber, billNumber, ogmCode, xidentity, xsource)
            }

            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // 2xx statuses decode a List<BillVo>.
                        NetworkResult.Success.from(response.call, response.body<List<BillVo>>())
                    } else NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<List<BillVo>>())
                    } else NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is treated as a failure; non-Exception throwables get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (ex: Throwable){
            // Decode and request failures alike end as an Error.
            NetworkResult.Error.from(if (ex is Exception) ex else RuntimeException(ex))
        }
    }

    /**
     * Downloads an invoice as raw bytes; the suppressions cover the catch of Throwable and the
     * branching of the when.
     */
    @Suppress("TooGenericExceptionCaught", "CyclomaticComplexMethod")
    suspend fun suspendGetInvoice(
        xidentity: String?,
        xsource: String?,
        accountNumber: String?,
        invoiceNumber: String?,
        portal: String?,
        removewatermark: Boolean?
    ): NetworkResult<ByteArray> = try {
        when (val response = withContext(ioDispatcher()) {
            // The interactor is passed first, then the values by position in the order account,
            // invoice, portal, watermark flag, identity, source.
            client.getInvoiceApiCall(
                this@BillingInteractor,
                accountNumber,
                invoiceNumber,
                portal,
                removewatermark,
                xidentity,
                xsource,
            )
        }) {
            is HttpResponse ->
                if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body())
                else NetworkResult.Error.from(ResponseException(response, ""))

            is HttpClientCall ->
                if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body())
                else NetworkResult.Error.from(ResponseException(response.response, ""))

            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // Any Throwable is turned into an Error, non-Exception ones wrapped in a RuntimeException.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * Starts a payment on an account; the result type is inferred as PaymentTransactionVo for
     * body() in both success branches.
     */
    @Suppress("TooGenericExceptionCaught", "CyclomaticComplexMethod")
    suspend fun suspendInitiatePayment(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?,
        paymentInitiation: PaymentInitiationVo?
    ): NetworkResult<PaymentTransactionVo> = try {
        when (val response = withContext(ioDispatcher()) {
            // The interactor comes first, then account number, identity, source and the initiation
            // object by position.
            client.initiatePaymentApiCall(
                this@BillingInteractor,
                accountNumber,
                xidentity,
                xsource,
                paymentInitiation,
            )
        }) {
            is HttpResponse ->
                if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body())
                else NetworkResult.Error.from(ResponseException(response, ""))

            is HttpClientCall ->
                if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body())
                else NetworkResult.Error.from(ResponseException(response.response, ""))

            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // Failures of any kind end as an Error.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * Update the payment settings for the given account number
     * @return the response
     */
    suspend fun suspendUpdatePaymentSettings(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?,
        paymentSettingsVo: PaymentSettingsVo?,
    ): NetworkResult<HttpResponse> {
        // Local copy of the client, captured by the withContext lambda.
        val client = this.client
        return try {
            // The request may hand back a response, a call or a failure; each is mapped to a NetworkResult.
            val result: Any? = withContext<Any?>(ioDispatcher()) {
                // The placeholder is filled by string replacement: accountNumber "A1" gives
                // price-engine/v2/customers/A1/payment-settings, and a null accountNumber is
                // written as the text null.
                client.put("price-engine/v2/customers/{accountNumber}/payment-settings".replace(
                    "{accountNumber}", if (accountNumber == null) "null" else "${accountNumber}"
                )) {
                    // No content type is set here, so how paymentSettingsVo is serialized depends
                    // on the client's configuration.
                    setBody(paymentSettingsVo)
                    // Each header is added only when its value is non-null.
                    xidentity?.let { headers.append("x-identity", xidentity!!) }
                    xsource?.let { headers.append("x-source", xsource!!) }
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The payload is requested as HttpResponse, matching the declared return type.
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
            // Exceptions pass through; other Throwables are wrapped in a RuntimeException.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Gets the payment settings for the given account number
     * @return the payment settings
     */
    suspend fun suspendGetPaymentInfo(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?,
        language: String?,
    ): NetworkResult<PaymentSettingVo> {
        // Local copy of the client, captured by the withContext lambda.
        val client = this.client
        return try {
            // The request may hand back a response, a call or a failure; each is mapped to a NetworkResult.
            val result: Any? = withContext<Any?>(ioDispatcher()) {
                // Same placeholder replacement as the update call, so both address the same path
                // for a given accountNumber.
                client.get("price-engine/v2/customers/{accountNumber}/payment-settings".replace(
                    "{accountNumber}", if (accountNumber == null) "null" else "${accountNumber}"
                )) {
                    // Accept-Language is sent only when language is given.
                    language?.let { header("Accept-Language", language) }
                    xidentity?.let { headers.append("x-identity", xidentity!!) }
                    xsource?.let { headers.append("x-source", xsource!!) }
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // 2xx statuses decode a PaymentSettingVo.
                    NetworkResult.Success.from(result.call, result.body<PaymentSettingVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<PaymentSettingVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Every Throwable, including a decode failure, ends as an Error.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

}
