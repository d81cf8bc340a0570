package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.product.BarringVo
import co.selrania.base.data.models.product.CustomerProductVo
import co.selrania.base.data.models.product.DepreciationTableVo
import co.selrania.base.data.models.product.Eligibility5GVo
import co.selrania.base.data.models.product.EligibleProductOfferingVo
import co.selrania.base.data.models.product.EligibleTopupsVo
import co.selrania.base.data.models.product.ProductDetailsVo
import co.selrania.base.data.models.product.ProductSubscriptionVo
import co.selrania.base.data.models.product.ProductType
import co.selrania.base.data.models.product.ProductUsageLimitVo
import co.selrania.base.data.models.product.TopupHistoryVo
import co.selrania.base.data.models.product.UsageReminderVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.resources.get
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.appendEncodedPathSegments
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

class ProductApiDataSource(val baseUrl: String, val client: HttpClient) {

    /**
     * Fetches eligible product offerings; every filter and the x-source header are optional.
     */
    suspend fun suspendRetrieveEligibleProductOfferings(
        xsource: String? = null,
        distributionchannel: String? = null,
        identifier: String? = null,
        producttype: String? = null
    ): NetworkResult<List<EligibleProductOfferingVo>> {
        return try {
            // Typed Any? so the when below can branch on whichever kind of value the block yields.
            val result: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/eligibleProductOfferings") {
                    // Ktor skips a parameter or header whose value is null, so omitted filters are
                    // never sent.
                    parameter("distributionchannel", distributionchannel)
                    parameter("identifier", identifier)
                    parameter("producttype", producttype)
                    header("x-source", xsource)
                }
            }
            // Maps the raw call result onto a success or error result
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        // A null body fails the non-null cast, and the catch below turns that into
                        // an Error.
                        NetworkResult.Success.from(
                            result.call,
                            result.call.bodyNullable(typeInfo<List<EligibleProductOfferingVo>>()) as List<EligibleProductOfferingVo>
                        )
                    } else {
                        // Only 2xx statuses count as success; other statuses become an Error with
                        // an empty response text.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.bodyNullable(typeInfo<List<EligibleProductOfferingVo>>()) as List<EligibleProductOfferingVo>
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                is Exception -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    // A null or non-Throwable result fails this cast and is reported through the
                    // catch below.
                    NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable keeps every failure inside the result; non-Exception throwables
            // are wrapped in RuntimeException, since Error.from takes an Exception.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Fetches the usage limit of one product; type and x-source are optional.
     */
    suspend fun suspendGetProductUsageLimit(
        identifierType: String?,
        productIdentifier: String?,
        type: String? = null,
        xsource: String? = null
    ): NetworkResult<ProductUsageLimitVo> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                // A null identifierType or productIdentifier is put into the path as the text
                // "null".
                client.get("$baseUrl/products/$identifierType/$productIdentifier/usageLimit") {
                    parameter("type", type)
                    header("x-source", xsource)
                }
            }
            // Maps the raw call result onto a success or error result
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.bodyNullable(typeInfo<ProductUsageLimitVo>()) as ProductUsageLimitVo
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.bodyNullable(typeInfo<ProductUsageLimitVo>()) as ProductUsageLimitVo
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                is Exception -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    // Product API requests; each one runs on the IO dispatcher and maps its outcome to a NetworkResult.
    /**
     * Sends productUsageLimitVo as the body for the given product; every optional argument
     * defaults to null.
     */
    public suspend fun suspendUpdateProductUsageLimit(
        identifierType: String,
        productIdentifier: String,
        productUsageLimitVo: ProductUsageLimitVo,
        type: String? = null,
        xidentity: String? = null,
        xsource: String? = null,
        xuserType: String? = null,
    ): NetworkResult<HttpResponse> {
        // Anything thrown by the request or by decoding the body ends up as an Error result rather
        // than escaping to the caller.
        return try {
                // Only the request runs on the IO dispatcher; the result is mapped and its body
                // read after switching back.
                when (val result = withContext(ioDispatcher()) {
                    client.suspendUpdateProductUsageLimit(
                        source = this@ProductApiDataSource,
                        identifierType = identifierType,
                        productIdentifier = productIdentifier,
                        type = type,
                        xidentity = xidentity,
                        xsource = xsource,
                        xuserType = xuserType,
                        productUsageLimitVo = productUsageLimitVo
                    ).getOrThrow() as Any?
                }) {
                    is HttpResponse -> {
                        // isSuccess covers 200..299, so a 204 counts as success, while a 404 or
                        // 500 becomes an Error holding the response.
                        if (result.status.isSuccess()) {
                            NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                        } else {
                            // The empty message leaves the status and the response itself to
                            // describe the failure.
                            NetworkResult.Error.from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        // A call result is judged by its response status, the same way as a bare
                        // response.
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success.from(result, result.body<HttpResponse>())
                        } else {
                            NetworkResult.Error.from(ResponseException(result.response, ""))
                        }
                    }
                    is ClientRequestException -> NetworkResult.Error.from(result)
                    is Exception -> NetworkResult.Error.from(result)
                    else -> NetworkResult.Error.from(Exception(result as Throwable))
                }
        } catch(t: Throwable) {
            // Throwables that are not Exceptions are wrapped in a RuntimeException, so Error.from
            // always receives an Exception.
            NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
        }
    }

    /**
     * Only productIdentifier is required; the other arguments default to null.
     */
    public suspend fun suspendRetrieveProductByProductIdentifier(
        xidentity: String? = null,
        xsource: String? = null,
        fields: String? = null,
        productIdentifier: String,
        producttype: String? = null,
    ): NetworkResult<CustomerProductVo> {
        return try {
                when (val result = withContext(ioDispatcher()) {
                    client.suspendRetrieveProductByProductIdentifier(
                        source = this@ProductApiDataSource,
                        productIdentifier = productIdentifier,
                        fields = fields,
                        producttype = producttype,
                        xidentity = xidentity,
                        xsource = xsource
                    ).getOrElse { it }
                }) {
                    is HttpResponse -> {
                        // Any non-2xx status maps to an Error instead of decoding a
                        // CustomerProductVo.
                        if (result.status.isSuccess()) {
                            NetworkResult.Success.from(result.call, result.body<CustomerProductVo>())
                        } else {
                            NetworkResult.Error.from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success.from(result, result.body<CustomerProductVo>())
                        } else {
                            NetworkResult.Error.from(ResponseException(result.response, ""))
                        }
                    }
                    is ClientRequestException -> NetworkResult.Error.from(result)
                    is Exception -> NetworkResult.Error.from(result)
                    else -> NetworkResult.Error.from(Exception(result as Throwable))
                }
        } catch(t: Throwable) {
            NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
        }
    }

    /**
     * Request and response failures come back as NetworkResult.Error rather than being thrown, and
     * Errors are wrapped in an Exception first.
     */
    suspend fun suspendGet5GEligibility(
        productIdentifier: String,
        xsource: String
    ): NetworkResult<Eligibility5GVo> {
        return try {
            withContext(ioDispatcher()) {
                // The request yields either the response or the error it failed with.
                try {
                    client.get {
                        url {
                            appendPathSegments("alerts-acms", "v1", "products")
                            // The identifier is added without percent-encoding, so it must already
                            // be encoded. For "abc" the path ends in
                            // alerts-acms/v1/products/abc/eligibility.
                            appendEncodedPathSegments(productIdentifier)
                            appendPathSegments("eligibility")
                        }
                        contentType(ContentType.Application.Json)
                        header("X-Source", xsource)
                    }
                } catch (e: Throwable) {
                    // The thrown value becomes the block's result, so the when below handles
                    // transport failures alongside responses.
                    e
                }
            }.let { result ->
                when (result) {
                    is HttpResponse -> {
                        // The body is decoded outside withContext, on the caller's dispatcher. A
                        // decoding failure reaches the outer catch.
                        if (result.status.isSuccess()) {
                            NetworkResult.Success.from(
                                call = result.call,
                                body = result.call.body<Eligibility5GVo>()
                            )
                        } else {
                            // The body is not read for a non-success status, so the error carries
                            // an empty response text.
                            NetworkResult.Error.from(
                                ResponseException(
                                    response = result,
                                    cachedResponseText = ""
                                )
                            )
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success.from(
                                call = result,
                                body = result.body<Eligibility5GVo>()
                            )
                        } else {
                            NetworkResult.Error.from(
                                ResponseException(
                                    response = result.response,
                                    cachedResponseText = ""
                                )
                            )
                        }
                    }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(result)
                    }
                    is Exception -> {
                        NetworkResult.Error.from(result)
                    }
                    else -> NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // This catches failures from decoding the body or from building the result, which the
            // inner catch does not cover.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Behaves like suspendGet5GEligibility, except that the path ends in barring/content and
     * productType is sent as a query parameter.
     */
    suspend fun suspendGetBarringSettings(
        xsource: String? = null,
        productIdentifier: String,
        producttype: String
    ): NetworkResult<BarringVo> {

        return try {
            withContext(ioDispatcher()) {
                // The request yields either the response or the error it failed with.
                // A null xsource leaves the X-Source header out entirely rather than sending an
                // empty value.
                co.selrania.base.data.datasources.suspendGetBarringSettings(this@ProductApiDataSource, client, productIdentifier, producttype, xsource)
            }.let { result ->
                when (result) {
                    is HttpResponse -> {
                        if (result.status.isSuccess()) {
                            NetworkResult.Success.from(
                                call = result.call,
                                body = result.call.body<BarringVo>()
                            )
                        } else {
                            NetworkResult.Error.from(
                                ResponseException(
                                    response = result,
                                    cachedResponseText = ""
                                )
                            )
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success.from(
                                call = result,
                                body = result.body<BarringVo>()
                            )
                        } else {
                            NetworkResult.Error.from(
                                ResponseException(
                                    response = result.response,
                                    cachedResponseText = ""
                                )
                            )
                        }
                    }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(result)
                    }
                    is Exception -> {
                        NetworkResult.Error.from(result)
                    }
                    else -> NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

    }

    // Suspend calls that run their request on the IO dispatcher and turn the outcome
    // into a NetworkResult.
    suspend fun suspendUpdateBarringSettings(
        xsource: String,
        barringVo: BarringVo,
        productIdentifier: String,
        producttype: String
    ): NetworkResult<BarringVo> = try {
        // The call may hand back a response, a call or an exception, so the result is mapped by
        // its type and a non-2xx status becomes an Error even when nothing was thrown.
        when(val result = withContext(ioDispatcher()) { client.suspendUpdateBarringSettings(
            this@ProductApiDataSource,
            productIdentifier,
            producttype,
            xsource,
            barringVo
        ).getOrElse { it } }) {
            is HttpResponse -> if(result.status.isSuccess()) NetworkResult.Success.from(result.call, result.body()) else {
                // A failed status is wrapped in a ResponseException with an empty message so the
                // Error still carries the response.
                NetworkResult.Error.from(e = ResponseException(result, ""))
            }
            is HttpClientCall -> if(result.response.status.isSuccess()) NetworkResult.Success.from(result, result.body()) else {
                NetworkResult.Error.from(e = ResponseException(result.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // A non-Exception Throwable is wrapped so Error.from always gets an Exception; a result
        // that is not a Throwable fails the cast above and arrives here.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    suspend fun suspendGetDepreciationTable(
        productIdentifier: String,
        xsource: String? = null
    ): NetworkResult<DepreciationTableVo> = try {
        // Same result mapping as the barring update.
        when(val result = withContext(ioDispatcher()) { co.selrania.base.data.datasources.suspendGetDepreciationTable(this@ProductApiDataSource, client, productIdentifier, xsource) }) {
            is HttpResponse -> if(result.status.isSuccess()) NetworkResult.Success.from(result.call, result.body()) else {
                NetworkResult.Error.from(e = ResponseException(result, ""))
            }
            is HttpClientCall -> if(result.response.status.isSuccess()) NetworkResult.Success.from(result, result.body()) else {
                NetworkResult.Error.from(e = ResponseException(result.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * Both methods report every outcome through NetworkResult, so failures from the call, the status
     * check or body decoding come back as NetworkResult.Error.
     */
    
    suspend fun suspendGetTopupHistories(xmsisdn: String?, productIdentifier: String?): NetworkResult<List<TopupHistoryVo>> {
        return try {
            // The call can yield a response, a call or an exception, so the branches below handle
            // each type.
            val result = withContext(ioDispatcher()) { suspendGetTopupHistoriesApiCall(client, this@ProductApiDataSource, productIdentifier, xmsisdn) }
            // Map the raw call outcome to a success or error result
            when (result) {
                is HttpResponse -> {
                    // A non-2xx status becomes a ResponseException with an empty message, and the
                    // body is decoded only on success.
                    if (result.status.isSuccess()) NetworkResult.Success.from(result.call, result.call.body<List<TopupHistoryVo>>()) else NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) NetworkResult.Success.from(result, result.body<List<TopupHistoryVo>>()) else NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    // Any other result is treated as a Throwable; non-Exception throwables are
                    // wrapped so Error.from receives an Exception.
                    NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // Wraps non-Exception throwables in RuntimeException, since Error.from is given an
            // Exception.
            NetworkResult.Error.from((e as? Exception) ?: RuntimeException(e))
        }
    }
    
    /**
     * productIdentifier has no default, so callers must always pass it, even as null.
     */
    suspend fun suspendGetProductDetails(xsource: String? = null, fields: List<String?>? = null, productIdentifier: String?, productType: String? = null): NetworkResult<ProductDetailsVo> {
        return try {
            val result = withContext(ioDispatcher()) { co.selrania.base.data.datasources.suspendGetProductDetails(this@ProductApiDataSource, client, productIdentifier.toString(), fields?.filterNotNull(), productType, xsource) }
            // Map the raw call outcome to a success or error result
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) NetworkResult.Success.from(result.call, result.call.body<ProductDetailsVo>()) else NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) NetworkResult.Success.from(result, result.body<ProductDetailsVo>()) else NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from((e as? Exception) ?: RuntimeException(e))
        }
    }

    /**
     * Never throws. Every outcome, including a failed body read or a non-2xx status, comes back as
     * a NetworkResult. All three arguments are nullable and passed unchanged to the resource.
     */
    suspend fun suspendGetGetEligibleTopups(
        xsource: String?,
        paymentChannel: String?,
        productIdentifier: String?,
    ): NetworkResult<EligibleTopupsVo> =
        try {
            // Typed as Any so the when below can test each runtime shape. The request runs on the
            // IO dispatcher, off the caller's context.
            val response: Any = withContext(ioDispatcher()) {
                co.selrania.base.data.datasources.suspendGetGetEligibleTopups(
                    this@ProductApiDataSource,
                    client,
                    productIdentifier = productIdentifier.toString(),
                    paymentChannel = paymentChannel,
                    xSource = xsource
                )
            }
            // The call may yield a response, a call or a failure; each is mapped to a network result.
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        // If the body does not deserialize to EligibleTopupsVo, the throw is
                        // caught below and becomes an Error.
                        NetworkResult.Success.from(response.call, response.call.body<EligibleTopupsVo>())
                    } else {
                        // A non-2xx status becomes an Error with an empty message; the status
                        // remains available through the wrapped response.
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<EligibleTopupsVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Error.from takes an Exception, so a Throwable that is not an Exception is wrapped in
            // a RuntimeException.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

    /**
     * Only productIdentifier is required; the identity and source values default to null.
     */
    suspend fun suspendGetGetNotificationSettingsForUser(
        xidentity: String? = null,
        xsource: String? = null,
        productIdentifier: String,
    ): NetworkResult<UsageReminderVo> =
        try {
            val response: Any = withContext(ioDispatcher()) {
                co.selrania.base.data.datasources.suspendGetGetNotificationSettingsForUser(
                    this@ProductApiDataSource,
                    client,
                    identity = xidentity,
                    xSource = xsource,
                    productIdentifier = productIdentifier
                )
            }
            // The call may yield a response, a call or a failure; each is mapped to a network result.
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body<UsageReminderVo>())
                    } else {
                        // Same mapping as above: a non-2xx status is an Error with an empty
                        // message.
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<UsageReminderVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

    suspend fun suspendPutUpdateNotificationSettingsForUser(
        xidentity: String?,
        xsource: String?,
        productIdentifier: String?,
        usageReminderVo: UsageReminderVo?
    ): NetworkResult<UsageReminderVo> {
		return try {
			// The request may yield a response, a call or the exception it failed with
			when (val response = withContext(ioDispatcher()) {
				// The call takes productIdentifier before xidentity and xsource, which is not the
				// order of this method's parameters.
				suspendPutUpdateNotificationSettingsForUserApiCall(client, this@ProductApiDataSource, productIdentifier, xidentity, xsource, usageReminderVo)
			}) {
					is HttpResponse -> if (response.status.isSuccess()) {
						// The body is deserialized into the type this method returns,
						// UsageReminderVo.
						NetworkResult.Success.from(response.call, response.body())
					} else {
						// A non-success status is reported as a ResponseException with an empty
						// message. The body is not read.
						NetworkResult.Error.from(ResponseException(response, ""))
					}
					is HttpClientCall -> if (response.response.status.isSuccess()) {
						NetworkResult.Success.from(response, response.body())
					} else {
						NetworkResult.Error.from(ResponseException(response.response, ""))
					}
				is ClientRequestException -> NetworkResult.Error.from(response)
				else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
			}
		} catch (e: Throwable) {
			// Anything thrown, including non-Exception throwables, becomes an error result, so
			// this method never throws to its caller. Throwables that are not Exceptions are
			// wrapped in a RuntimeException first.
			NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
		}
    }

    suspend fun suspendGetProductSubscriptions(
        xsource: String? = null,
        xidentity: String? = null,
        productType: ProductType
    ): NetworkResult<List<ProductSubscriptionVo>> {
		return try {
			// The request may yield a response, a call or the exception it failed with
			when (val response = withContext(ioDispatcher()) {
				// The call takes xidentity before xsource, the reverse of this method's parameter
				// order.
				suspendGetProductSubscriptionsApiCall(client, this@ProductApiDataSource, xidentity, xsource, productType)
			}) {
					is HttpResponse -> if (response.status.isSuccess()) {
						NetworkResult.Success.from(response.call, response.body())
					} else {
						NetworkResult.Error.from(ResponseException(response, ""))
					}
					is HttpClientCall -> if (response.response.status.isSuccess()) {
						NetworkResult.Success.from(response, response.body())
					} else {
						NetworkResult.Error.from(ResponseException(response.response, ""))
					}
				is ClientRequestException -> NetworkResult.Error.from(response)
				else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
			}
		} catch (e: Throwable) {
			NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
		}
    }
}
