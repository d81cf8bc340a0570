/*
 * Wraps product-service HTTP endpoints as suspend functions that report their outcome as a
 * NetworkResult instead of throwing. Every method that returns a NetworkResult sends its request
 * inside withContext(ioDispatcher()), either straight through the Ktor client or through a request
 * helper, and then classifies what comes back. An HttpResponse or HttpClientCall with a 2xx status
 * is decoded into the typed body and wrapped as Success. A non-2xx status becomes an Error holding
 * a ResponseException, and any returned or thrown throwable becomes an Error holding an Exception.
 * The instance keeps only its constructor values, so methods can be called in any order, and each
 * builds its request from baseUrl or from a relative path. One extension on HttpClient builds a
 * POST by hand and runs it inside apiCall without producing a NetworkResult.
 */
package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.apiCall
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.product.BarringVo
import co.selrania.base.data.models.product.CustomerProductVo
import co.selrania.base.data.models.product.EligibleProductOfferingVo
import co.selrania.base.data.models.product.EligibleTopupVo
import co.selrania.base.data.models.product.ProductUsageLimitVo
import co.selrania.base.data.models.product.UsageReminderVo
import co.selrania.base.ocapi.core.model.Authenticator
import co.selrania.base.ocapi.product.model.B2BCustomerProductVo
import co.selrania.base.ocapi.product.model.ContactVo
import co.selrania.base.ocapi.product.model.DepreciationTableVo
import co.selrania.base.ocapi.product.model.Eligibility5GVo
import co.selrania.base.ocapi.product.model.EligibleTopupPaymentVo
import co.selrania.base.ocapi.product.model.EligibleTopupsVo
import co.selrania.base.ocapi.product.model.GroupBundleVo
import co.selrania.base.ocapi.product.model.LastBillCycleUsageVo
import co.selrania.base.ocapi.product.model.NotificationSettingsVo
import co.selrania.base.ocapi.product.model.PendingOperationVo
import co.selrania.base.ocapi.product.model.ProductDetailsVo
import co.selrania.base.ocapi.product.model.ProductSubscriptionsVo
import co.selrania.base.ocapi.product.model.ProductUsageVo
import co.selrania.base.ocapi.product.model.ProfileDetailVo
import co.selrania.base.ocapi.product.model.RestEndpointVo
import co.selrania.base.ocapi.product.model.SearchRequestVo
import co.selrania.base.ocapi.product.model.TopupHistoryVo
import co.selrania.base.ocapi.product.model.TrialsProductVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.withCharset
import io.ktor.util.reflect.typeInfo
import io.ktor.util.reflect.typeInfoImpl
import java.nio.charset.Charset
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.withContext

// Suspend calls that fetch eligible product offerings and pending operations,
// turning each HTTP outcome into a NetworkResult.

// Suspending calls that fetch eligible top-ups and notification settings for a user,
// with their results wrapped as NetworkResult values.

class ProductInteractor(
    val baseUrl: String,
    val client: HttpClient,
    val authenticator: Authenticator,
    val defaultTimeoutMillis: Long = 10000L,
    val debuggable: Boolean = false
) {
    /**
     * Opting in is needed for KType.javaType, used below to build the body type info. As an
     * extension on HttpClient, this overload is chosen only when it is called with an HttpClient
     * receiver, and that receiver, not the class's client property, sends the request. The member
     * overload of the same name further down takes no receiver and returns a NetworkResult.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun HttpClient.suspendUpdateProductUsageLimit(identifierType: String
	 , productIdentifier: String
	 , type: String? = null
	 , xidentity: String? = null
	 , xsource: String? = null
	 , xuserType: String? = null
	 , productUsageLimitVo: ProductUsageLimitVo? = null): Unit {
        // Binding the receiver to the name client shadows the class property, so every use of
        // client in this method refers to the receiver.
        val client = this
        // The function has a block body with no return, so whatever apiCall yields is dropped and
        // callers get Unit with no response data.
        client.apiCall {
            // The request is assembled field by field on a fresh builder, and nothing is sent
            // until HttpStatement.execute runs at the end.
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            // Segments are joined exactly as given. For example, identifierType "a" and
            // productIdentifier "7" give baseUrl followed by
            // /api/product-service/v1/products/a/7/usagelimits, and a slash inside either value
            // would add a path segment.
            builder.url(baseUrl + "/api/product-service/v1/products/" + identifierType + "/" + productIdentifier + "/usagelimits")
            // Each optional value is added only when non-null, so a null type means no type query
            // parameter at all rather than an empty one.
            if (type != null) {
                builder.parameter("type", type.asString())
            }
            // Header names are written as given, and HTTP compares them case-insensitively, so
            // X-identity matches the X-Identity spelling used elsewhere in this class.
            if (xidentity != null) {
                builder.header("X-identity", xidentity.asString())
            }
            if (xsource != null) {
                builder.header("X-source", xsource.asString())
            }
            if (xuserType != null) {
                builder.header("X-userType", xuserType.asString())
            }
            // The content type is set as an explicit header, application/json; charset=utf-8, and
            // it is sent in all three body cases below, including the NullBody one.
            builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            // A missing body is sent as NullBody; ready-made content carries no body type
            if (productUsageLimitVo == null) {
                // When no value is given, NullBody is sent, but the body type is still recorded as
                // ProductUsageLimitVo, so this request carries the same type info as a non-null
                // one.
                builder.body = NullBody
                // typeOf captures the full KType, and typeInfoImpl combines it with the Java type
                // and the KClass to describe the body to content negotiation.
                val bodyKType = typeOf<ProductUsageLimitVo>()
                builder.bodyType = typeInfoImpl(bodyKType.javaType, ProductUsageLimitVo::class, bodyKType)
            } else if ((productUsageLimitVo as Any) is OutgoingContent) {
                builder.body = productUsageLimitVo
                builder.bodyType = null
            } else {
                // Any other value is sent together with its type info, so a registered serializer
                // can encode it as JSON.
                builder.body = productUsageLimitVo
                val bodyKType = typeOf<ProductUsageLimitVo>()
                builder.bodyType = typeInfoImpl(bodyKType.javaType, ProductUsageLimitVo::class, bodyKType)
            }
            // execute() without a block runs the request and returns the response with its body
            // already read, but that response goes no further than apiCall.
            HttpStatement(builder, client).execute()
        }
    }

    /**
     * The suppression covers the casts of bodyNullable results to List<RestEndpointVo>. At runtime
     * only the List itself is checked, not the type of its elements.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun suspendGetRestEndpoints(): NetworkResult<List<RestEndpointVo>> {
        // There are two try layers. The inner one turns a request failure into a value for the
        // when, and the outer one catches anything thrown while decoding or casting.
        return try {
            // The request runs on the IO dispatcher and yields either a response, a call or the failure itself.
            val result: Any = withContext(ioDispatcher()) {
                try {
                    // The GET goes to baseUrl itself, with no extra path, query parameters or
                    // headers.
                    client.get(baseUrl)
                } catch (throwable: Throwable) {
                    // Returning the throwable instead of rethrowing it sends the failure through
                    // the when below, where a ClientRequestException keeps its own branch and
                    // other failures are wrapped as needed.
                    throwable
                }
            }
            when (val response = result) {
                is HttpResponse -> {
                    // isSuccess accepts status codes 200 through 299. A 204 therefore still
                    // reaches the decode step, like any other 2xx.
                    if (response.status.isSuccess()) {
                        // bodyNullable may return null, and casting null to the non-null List type
                        // throws. The outer catch then reports that as an error, so a null body
                        // never produces a Success here.
                        NetworkResult.Success.from(
                            response.call, data = response.call.bodyNullable(
                                typeInfo<List<RestEndpointVo>>()
                            ) as List<RestEndpointVo>
                        )
                    } else {
                        // A non-2xx status is wrapped in a ResponseException with empty cached
                        // text, so the error carries the response and its status but not the body
                        // text.
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    // A bare call is judged by its response's status, and the call itself is what
                    // is passed to Success.
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            response, data = response.bodyNullable(
                                typeInfo<List<RestEndpointVo>>()
                            ) as List<RestEndpointVo>
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    // A ClientRequestException, which Ktor raises for 4xx responses, is passed on
                    // unchanged so callers can still read its response.
                    NetworkResult.Error.from(response)
                }
                else -> {
                    // Other returned Exceptions keep their type, and a non-Exception throwable
                    // such as an Error is wrapped in Exception. A value that is not a Throwable at
                    // all makes the cast throw into the outer catch.
                    val exception = if (response is Exception) {
                        response
                    } else {
                        Exception(response as Throwable)
                    }
                    NetworkResult.Error.from(exception)
                }
            }
        } catch (throwable: Throwable) {
            // Throwables that escape the when, such as a decode failure or a failed cast, arrive
            // here. A non-Exception one becomes a RuntimeException, so the error result always
            // holds an Exception.
            val exception = if (throwable is Exception) {
                throwable
            } else {
                RuntimeException(throwable)
            }

            NetworkResult.Error.from(exception)
        }
    }

    /**
     * @param xsource The xsource parameter used to identify the service/app calling this endpoint.
     */
    suspend fun suspendGetGroupBundles(xsource: String?)
            : NetworkResult<GroupBundleVo> =
        try {
            // The request yields a response, a call, or the error it threw.
            val result: Any? = withContext(ioDispatcher()) {
                // The x-source header is added only when xsource is non-null, because Ktor's
                // header builder skips null values.
                try {
                    client.get("$baseUrl/api/product-service/v1/groupbundles") { header("x-source", xsource) }
                } catch (e: Throwable) {
                    // Returning e turns any thrown throwable, including an Error, into a value
                    // that the when below classifies.
                    e
                }
            }
            // Exception is matched first, so a ClientRequestException is reported through that
            // branch too. The later branches see only responses, calls and non-Exception
            // throwables.
            when (result) {
                is Exception -> NetworkResult.Error.from(result)
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<GroupBundleVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                result,
                                ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    // For a bare call, the status comes from its response, while the call itself
                    // is both decoded and passed to Success.
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<GroupBundleVo>())
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                result.response,
                                ""
                            )
                        )
                    }
                }

                else -> {
                    // Only a throwable that is not an Exception can reach this branch, and
                    // wrapping it keeps the error payload an Exception.
                    NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // An Error thrown during decoding becomes a RuntimeException here, whereas the same
            // Error returned by the request becomes a plain Exception in the branch above.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * Returns the subscriptions for a given [customernumber].
     *
     * @param xForwardedFor Optional value for the X-Forwarded-For header; null leaves it out.
     * @param customernumber The customer number to look up
     * @return The result of the request to the endpoint
     */
    suspend fun suspendGetProductSubscriptionsForSelfInstall(
        xForwardedFor: String?,
        xsource: String? = null,
        customernumber: String?,
    ): NetworkResult<List<ProductSubscriptionsVo>> =
        try {
            // The request yields a response, a call, or the error it threw.
            val result: Any? = withContext(ioDispatcher()) {
                try {
                    // The path is built from baseUrl. Each null argument drops its header or query
                    // parameter, so customernumber "42" with both headers null sends GET
                    // …/pendingorders?customernumber=42 with no extra headers.
                    client.get("$baseUrl/api/product-service/v1/pendingorders") {
                        header("X-Forwarded-For", xForwardedFor)
                        header("x-source", xsource)
                        parameter("customernumber", customernumber)
                    }
                } catch (e: Throwable) {
                    // Catching Throwable here means even an Error from the request reaches the
                    // when as a value instead of propagating.
                    e
                }
            }
            // As in the group-bundle call, Exception is tested before the response types, so any
            // returned Exception, ClientRequestException included, becomes an Error directly.
            when (result) {
                is Exception -> NetworkResult.Error.from(result)
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<List<ProductSubscriptionsVo>>()
                        )
                    } else {
                        // The error keeps the non-2xx response, and its cached text is left empty.
                        NetworkResult.Error.from(
                            ResponseException(
                                result,
                                ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<List<ProductSubscriptionsVo>>())
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                result.response,
                                ""
                            )
                        )
                    }
                }

                else -> {
                    // A non-Exception throwable is wrapped so the error result still holds an
                    // Exception.
                    NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // Decode failures and any throwable raised outside the inner try end up here, and
            // Errors are wrapped in RuntimeException.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

  /**
   * producttypes and status are lists here and are handed to the helper untouched. Any expansion
   * of them into query parameters happens inside subscriptionsApiWrapper.
   */
  suspend fun suspendGetProductSubscriptions(

    xidentity: String?,
    xsource: String?,
    customertype: String?,
    producttypes: List<String>?,
    status: List<String>?
  ): NetworkResult<List<ProductSubscriptionsVo>> =
    try {
      // The helper is called with no inner try, so if it throws, control goes straight to the
      // outer catch instead of into the when below.
      val response = withContext(context = ioDispatcher()) {
        // Every argument is named, so the order in which they are listed here does not affect
        // which value reaches which parameter.
        client.subscriptionsApiWrapper(

          customertype = customertype,
          producttypes = producttypes,
          status = status,
          xidentity = xidentity,
          xsource = xsource
        )
      }
      // A successful response or call is read as the body list; anything else becomes an error result.
      when (response) {
        is HttpResponse ->
          if (response.status.isSuccess()) {
            // The nullable body is cast to a non-null list. A null body makes the cast throw, and
            // the outer catch turns that into an error result.
            NetworkResult.Success.from(
              response.call,
              response.call.bodyNullable(typeInfo<List<ProductSubscriptionsVo>>()) as List<ProductSubscriptionsVo>
            )
          } else {
            // A non-2xx response becomes an error that keeps the response, with empty cached text.
            NetworkResult.Error.from(ResponseException(response, ""))
          }
        is HttpClientCall ->
          if (response.response.status.isSuccess()) {
            // A bare call is decoded directly and passed to Success as the call itself.
            NetworkResult.Success.from(
              response,
              response.bodyNullable(typeInfo<List<ProductSubscriptionsVo>>()) as List<ProductSubscriptionsVo>
            )
          } else {
            NetworkResult.Error.from(ResponseException(response.response, ""))
          }
        is ClientRequestException -> NetworkResult.Error.from(response)
        else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
      }
    } catch (throwable: Throwable) {
      // This branch also receives any throwable from the helper itself, because this method does
      // not convert request failures into values before the when.
      NetworkResult.Error.from(if (throwable is Exception) throwable else RuntimeException(throwable))
    }

  /**
   * Unlike the subscription lookup, producttypes here is a single String, not a list, and every
   * parameter has a default, so the method can be called with no arguments.
   */
  suspend fun suspendGetCustomerProducts(

    xidentity: String? = null,
    xsource: String? = null,
    producttypes: String? = null,
    status: List<String>? = null
  ): NetworkResult<List<CustomerProductVo>> =
    try {
      // The helper runs on the IO dispatcher, and whatever it returns is classified by the when
      // below.
      val response = withContext(context = ioDispatcher()) {
        // The arguments are named, so reordering them here changes nothing.
        client.customerProductsApiWrapper(

          producttypes = producttypes,
          status = status,
          xidentity = xidentity,
          xsource = xsource
        )
      }
      // A successful response or call is read as the body list; anything else becomes an error result.
      when (response) {
        is HttpResponse ->
          if (response.status.isSuccess()) {
            // The same null-body rule applies: a null body fails the cast and is reported through
            // the outer catch.
            NetworkResult.Success.from(
              response.call,
              response.call.bodyNullable(typeInfo<List<CustomerProductVo>>()) as List<CustomerProductVo>
            )
          } else {
            // A non-2xx status keeps the response inside a ResponseException with empty cached
            // text.
            NetworkResult.Error.from(ResponseException(response, ""))
          }
        is HttpClientCall ->
          if (response.response.status.isSuccess()) {
            // For a bare call, the status check reads call.response while the body is read from
            // the call itself.
            NetworkResult.Success.from(
              response,
              response.bodyNullable(typeInfo<List<CustomerProductVo>>()) as List<CustomerProductVo>
            )
          } else {
            NetworkResult.Error.from(ResponseException(response.response, ""))
          }
        is ClientRequestException -> NetworkResult.Error.from(response)
        else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
      }
    } catch (throwable: Throwable) {
      // Errors are wrapped in RuntimeException, while Exceptions pass through unchanged.
      NetworkResult.Error.from(if (throwable is Exception) throwable else RuntimeException(throwable))
    }

    /**
     * All four filters default to null, and the result type is the list of
     * EligibleProductOfferingVo from the data models package.
     */
    suspend fun suspendRetrieveEligibleProductOfferings(
        xsource: String? = null,
        distributionchannel: String? = null, /* The name of the distribution channel */
        identifier: String? = null,
        producttype: String? = null, /* Specifies type of product */
    ): NetworkResult<List<co.selrania.base.data.models.product.EligibleProductOfferingVo>> {
        // The method returns from both the try and the catch explicitly, rather than using try as
        // an expression as most methods here do.
        try {
            // build API call
            val response = withContext(ioDispatcher()) {
                // This apiCall overload takes positional arguments, so distributionchannel,
                // identifier, producttype and xsource must stay in the order the helper declares.
                // Swapping two of them would silently send one value as another.
                // this@ProductInteractor is written out because inside the withContext lambda a
                // bare this would be the CoroutineScope.
                apiCall(
                    client,
                    this@ProductInteractor,
                    distributionchannel,
                    identifier,
                    producttype,
                    xsource,
                )
            }

            // parse API call
            return when (response) {
                is HttpResponse -> {
                    // A 2xx status is decoded into the offering list, and a decode failure is
                    // thrown to the catch below.
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response.call,
                            content = response.call.body<List<co.selrania.base.data.models.product.EligibleProductOfferingVo>>()
                        )
                    } else {
                        // Named arguments make the empty cachedResponseText explicit, so the error
                        // keeps the response but no body text.
                        NetworkResult.Error.from(
                            exception = ResponseException(
                                response = response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    // A bare call goes through the same status check, using its response.
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response,
                            content = response.body<List<co.selrania.base.data.models.product.EligibleProductOfferingVo>>()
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
                    // A ClientRequestException is reported as is.
                    NetworkResult.Error.from(
                        exception = response
                    )
                }

                else -> {
                    // Other Exceptions pass through unchanged, and a non-Exception throwable is
                    // wrapped in Exception. A value that is not a Throwable fails the cast and
                    // lands in the catch.
                    NetworkResult.Error.from(
                        exception = (response as? Exception)
                            ?: Exception(response as Throwable)
                    )
                }
            }
        } catch (e: Throwable) {
            // report error and return
            return NetworkResult.Error.from(
                exception = (e as? Exception) ?: RuntimeException(e)
            )
        }
    }

    /**
     * Only xsource is forwarded, and the response is decoded as a list of PendingOperationVo from
     * the product model package.
     */
    suspend fun suspendGetPendingOperations(
        xsource: String? = null,
    ): NetworkResult<List<co.selrania.base.ocapi.product.model.PendingOperationVo>> {
        // Explicit returns in both try and catch mean every path leaves the method with a
        // NetworkResult.
        try {
            // build API call
            val response = withContext(ioDispatcher()) {
                // The request comes from another apiCall overload, chosen by its argument list of
                // client, this instance and xsource.
                apiCall(
                    client,
                    this@ProductInteractor,
                    xsource,
                )
            }

            // parse API call
            return when (response) {
                is HttpResponse -> {
                    // Success requires a 2xx status, and the body is then decoded into the list of
                    // pending operations.
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response.call,
                            content = response.call.body<List<co.selrania.base.ocapi.product.model.PendingOperationVo>>()
                        )
                    } else {
                        // A non-2xx response is kept inside the error, with empty cached text.
                        NetworkResult.Error.from(
                            exception = ResponseException(
                                response = response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    // A bare call is checked through its response's status, just like a response.
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response,
                            content = response.body<List<co.selrania.base.ocapi.product.model.PendingOperationVo>>()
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
                    // A ClientRequestException goes through without wrapping.
                    NetworkResult.Error.from(
                        exception = response
                    )
                }

                else -> {
                    // Any other returned Exception keeps its type, and a non-Exception throwable
                    // is wrapped.
                    NetworkResult.Error.from(
                        exception = (response as? Exception)
                            ?: Exception(response as Throwable)
                    )
                }
            }
        } catch (e: Throwable) {
            // report error and return
            return NetworkResult.Error.from(
                exception = (e as? Exception) ?: RuntimeException(e)
            )
        }
    }

    /**
     * searchRequestVo may be null and is handed on as given. Whether it becomes a request body is
     * decided by fetchB2BCustomerProducts.
     */
    suspend fun suspendGetB2BCustomerProducts(
        xsource: String? = null,
        searchRequestVo: SearchRequestVo? = null,
    ): NetworkResult<List<B2BCustomerProductVo>> {
        // The try is used as an expression, so each branch's NetworkResult is the method's return
        // value.
        return try {
            // Only client is passed, not this instance, so the helper gets no access to baseUrl
            // through this argument.
            val result = withContext(ioDispatcher()) {
                fetchB2BCustomerProducts(client, xsource, searchRequestVo)
            }

            // The when classifies the helper's result: a response, a bare call, a
            // ClientRequestException or some other throwable.
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<List<B2BCustomerProductVo>>()
                        )
                    } else {
                        // A non-2xx status becomes an error that holds the response, with no
                        // cached body text.
                        NetworkResult.Error.from(
                            ResponseException(
                                result,
                                "" // FIXME error not in the body if no success !!!
                            )
                        )
                    }
                }
                is HttpClientCall -> {
                    // A bare call is judged by its response's status and then decoded directly.
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.body<List<B2BCustomerProductVo>>()
                        )
                    } else {
                        // For a failed call, the error wraps call.response rather than the call.
                        NetworkResult.Error.from(
                            ResponseException(
                                result.response,
                                "" // FIXME error not in the body if no success !!!
                            )
                        )
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Errors thrown anywhere in the try become RuntimeExceptions, so the error payload is
            // always an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * xsource comes first and has a default, so callers that skip it must name identifierType and
     * productIdentifier.
     */
    suspend fun suspendGetLastBillCycleUsagesForFixedAndMobile(
        xsource: String? = null,
        identifierType: String?,
        productIdentifier: String?
    ): NetworkResult<LastBillCycleUsageVo> {
        return try {
            // The helper runs on the IO dispatcher, and any throw from it goes straight to the
            // catch.
            val result = withContext(ioDispatcher()) {
                // The helper takes positional arguments in a different order from this method's
                // parameters, namely identifierType, productIdentifier, then xsource, so the order
                // here must match the helper, not this signature.
                fetchLastBillCycleUsages(client, identifierType, productIdentifier, xsource)
            }
            when (result) {
                is HttpResponse -> {
                    // A 2xx status is decoded as a single LastBillCycleUsageVo.
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<LastBillCycleUsageVo>()
                        )
                    } else {
                        // A non-2xx status wraps the response with empty cached text.
                        NetworkResult.Error.from(
                            ResponseException(
                                result,
                                "" // FIXME error not in the body if no success !!!
                            )
                        )
                    }
                }
                is HttpClientCall -> {
                    // A bare call gets the same status check, using its response.
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.body<LastBillCycleUsageVo>()
                        )
                    } else {
                        // For a failed call, the error wraps call.response.
                        NetworkResult.Error.from(
                            ResponseException(
                                result.response,
                                "" // FIXME error not in the body if no success !!!
                            )
                        )
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Throwables raised while decoding are reported here, and Errors are wrapped in
            // RuntimeException.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * The suppression covers the casts to NetworkResult<ProductUsageVo> after the when and in the
     * catch. Generic arguments are erased at runtime, so those casts check only that the value is
     * a NetworkResult.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun suspendGetDtvUsage(
        xsource: String? = null,
        fromDate: String? = null,
        identifierType: String?,
        productIdentifier: String?,
        toDate: String? = null
    ): NetworkResult<ProductUsageVo> {
        return try {
            // The request runs on the IO dispatcher, and a throw from the helper skips the when
            // and goes to the catch.
            val usageResult = withContext(ioDispatcher()) {
                // The arguments are positional in the order identifierType, productIdentifier,
                // fromDate, toDate, xsource, which differs from this method's parameter order. The
                // date strings are passed on exactly as given, with no format check here.
                dtvUsageApiCall(client, this@ProductInteractor,
                    identifierType,
                    productIdentifier,
                    fromDate,
                    toDate,
                    xsource
                )
            }

            // The request may yield a response, a call or the exception it failed with
            when (usageResult) {
                is HttpResponse -> if (usageResult.status.isSuccess()) {
                    // A 2xx response is decoded as a ProductUsageVo, and the call is kept with it
                    // in Success.
                    NetworkResult.Success.from(usageResult.call, usageResult.call.body<ProductUsageVo>())
                } else {
                    // A non-2xx status becomes an error holding the response, with empty cached
                    // text.
                    NetworkResult.Error.from(ResponseException(usageResult, ""))
                }
                is HttpClientCall -> if (usageResult.response.status.isSuccess()) {
                    // A bare call is decoded directly once its response's status passes.
                    NetworkResult.Success.from(usageResult, usageResult.body<ProductUsageVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(usageResult.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(usageResult)
                else -> NetworkResult.Error.from(usageResult as? Exception ?: Exception(usageResult as Throwable))
            } as NetworkResult<ProductUsageVo>
        } catch (e: Throwable) {
            // The same unchecked cast gives the catch result the declared type. Errors are wrapped
            // in RuntimeException first.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e)) as NetworkResult<ProductUsageVo>
        }
    }

    /**
     * The suppression covers the unchecked NetworkResult<ProductUsageLimitVo> casts on the when
     * and on the catch result, as in the DTV usage call.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun suspendGetProductUsageLimit(
        identifierType: String?,
        productIdentifier: String?,
        type: String? = null,
        xsource: String? = null
    ): NetworkResult<ProductUsageLimitVo> {
        return try {
            // This is the read counterpart to the update calls for the same usage limit resource.
            // It sends its request on the IO dispatcher, and the when below classifies the result.
            val limitResult = withContext(ioDispatcher()) {
                // The helper takes positional arguments: identifierType, productIdentifier, type,
                // then xsource. Keep that order when editing.
                productUsageLimitApiCall(
                    client,
                    this@ProductInteractor,
                    identifierType,
                    productIdentifier,
                    type,
                    xsource)
            }

            // The request may yield a response, a call or the exception it failed with
            when (limitResult) {
                is HttpResponse -> if (limitResult.status.isSuccess()) {
                    // A 2xx status is decoded as a ProductUsageLimitVo.
                    NetworkResult.Success.from(limitResult.call, limitResult.call.body<ProductUsageLimitVo>())
                } else {
                    // A non-2xx status becomes an error holding the response, with no cached body
                    // text.
                    NetworkResult.Error.from(ResponseException(limitResult, ""))
                }
                is HttpClientCall -> if (limitResult.response.status.isSuccess()) {
                    // For a bare call, its response decides success, and the call is then decoded.
                    NetworkResult.Success.from(limitResult, limitResult.body<ProductUsageLimitVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(limitResult.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(limitResult)
                else -> NetworkResult.Error.from(limitResult as? Exception ?: Exception(limitResult as Throwable))
            } as NetworkResult<ProductUsageLimitVo>
        } catch (e: Throwable) {
            // A non-Exception throwable becomes a RuntimeException, and the unchecked cast fixes
            // the declared result type.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e)) as NetworkResult<ProductUsageLimitVo>
        }
    }

     /**
      * This member overload needs a non-null productUsageLimitVo, unlike the HttpClient extension
      * above where it is optional, and it returns the response wrapped in a NetworkResult instead
      * of Unit.
      */
     suspend fun suspendUpdateProductUsageLimit(identifierType: String, productIdentifier: String,  productUsageLimitVo: ProductUsageLimitVo, type: String? = null, xidentity: String? = null, xsource: String? = null, xuserType: String? = null,) : NetworkResult<HttpResponse> {
        // Both the when and the catch yield the method's result through try as an expression.
        return try {
           // The request yields a response, a call, or the failure it raised.
           val result = withContext(ioDispatcher()) {
               // The body value is passed last even though it is the third parameter here. These
               // positional arguments follow the helper's order: identifierType,
               // productIdentifier, type, xidentity, xsource, xuserType, then the body.
               requestUpdateProductUsageLimit(client, identifierType, productIdentifier,
                   type, xidentity, xsource,
                   xuserType,productUsageLimitVo)
           }
           when (result) {
               is HttpResponse -> if (result.status.isSuccess()) {
                   // On success, the content is read from the call as an HttpResponse rather than
                   // as a decoded model object.
                   NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
               } else {
                   // A non-2xx status becomes an error that holds the response, with empty cached
                   // text.
                   NetworkResult.Error.from(ResponseException(result, ""))
               }
               is HttpClientCall -> if (result.response.status.isSuccess()) {
                   // A bare call follows the same pattern, reading its content as an HttpResponse.
                   NetworkResult.Success.from(result, result.body<HttpResponse>())
               } else {
                   NetworkResult.Error.from(ResponseException(result.response, ""))
               }
               is ClientRequestException -> NetworkResult.Error.from(result)
               else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
           }
        } catch (e: Throwable) {
            // Throwables from the helper or from reading the body end up here, and Errors are
            // wrapped in RuntimeException.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }


       /**
        * Only identifier is forwarded; no source or identity header value is passed to the helper.
        */
       suspend fun suspendGetTopupPaymentEligibility(identifier: String) : NetworkResult<EligibleTopupPaymentVo> {
        // The try expression supplies the method's result from either the when or the catch.
        return try {
            // The request yields a response, a call, or the failure it raised.
            val result = withContext(ioDispatcher()) {
                // The helper receives client and identifier positionally, and any throw from it
                // goes to the catch.
                requestGetTopupPaymentEligibility(client, identifier)
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // A 2xx status is decoded as an EligibleTopupPaymentVo.
                    NetworkResult.Success.from(result.call, result.call.body<EligibleTopupPaymentVo>())
                } else {
                    // A non-2xx status wraps the response with empty cached text.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // A bare call is decoded directly once its response's status is 2xx.
                    NetworkResult.Success.from(result, result.body<EligibleTopupPaymentVo>())
                } else {
                    // For a failed call, the error holds call.response.
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Any throwable from the request or from decoding becomes an error result, with Errors
            // wrapped in RuntimeException.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Fetches one customer product.
     *
     * @param xidentity The identity string for the user.
     * @param xsource Describes source of client.
     * @param fields CSV list of top level fields per entity.
     * @param productIdentifier Identifier of the product.
     * @param producttype CSV list of productTypes to include
     * @return Returns [CustomerProductVo] in [NetworkResult].
     */
    suspend fun suspendRetrieveProductByProductIdentifier(
        xidentity: String? = null,
        xsource: String? = null,
        fields: String? = null,
        productIdentifier: String,
        producttype: String? = null,
    ): NetworkResult<CustomerProductVo> {
        // There is no inner try here, so a request failure is thrown to the outer catch rather
        // than matched in the when.
        return try {
            // The declared type Any? lets the when test the value against unrelated types.
            val result: Any? = withContext(
                ioDispatcher(),
            ) {
                // The path is relative and does not start with baseUrl. The header calls skip null
                // values, so a null xidentity or xsource sends no such header.
                client.get("products/$productIdentifier") {
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                    // fields is sent as one query value, exactly as the caller formatted it, and a
                    // null value leaves the parameter out.
                    parameter("fields", fields)
                    parameter("producttype", producttype)
                }
            }
            // The call may hand back a response, a call or a failure; each is mapped to a NetworkResult.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // A 2xx status is decoded as a single CustomerProductVo.
                    NetworkResult.Success.from(result.call, result.call.body<CustomerProductVo>())
                } else {
                    // A non-2xx status becomes an error holding the response, with empty cached
                    // text.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // For a bare call, its response's status decides, and the call is then
                    // decoded.
                    NetworkResult.Success.from(result, result.body<CustomerProductVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Errors are wrapped in RuntimeException, and Exceptions pass through unchanged.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Updates a customer product with contact details.
     *
     * @param xsource Describes source of client.
     * @param contactVo Contact details to store on the product.
     * @param productIdentifier Identifier of the product.
     * @return Returns [HttpResponse] in [NetworkResult].
     */
    suspend fun suspendUpdateCustomerProductWithContact(
        xsource: String? = null,
        contactVo: ContactVo,
        productIdentifier: String,
    ): NetworkResult<HttpResponse> {
        // try acts as an expression, and a thrown request failure skips the when and lands in the
        // catch.
        return try {
            // Any? lets the when below test the value against each possible outcome type.
            val result: Any? = withContext(
                ioDispatcher(),
            ) {
                // This is a PUT to a relative path. setBody records contactVo's type so a
                // serializer can encode it, and contentType marks the body as JSON.
                client.put("products/$productIdentifier/contact") {
                    header("X-Source", xsource)
                    contentType(ContentType.Application.Json)
                    setBody(contactVo)
                }
            }
            // The call may hand back a response, a call or a failure; each is mapped to a NetworkResult.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // A 2xx reply yields the content read as an HttpResponse.
                    NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                } else {
                    // A non-2xx status becomes an error that keeps the response.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // A bare call follows the same pattern, using its response's status.
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Throwables raised while sending or reading end up here, with Errors wrapped in
            // RuntimeException.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Both parameters are non-null, so a caller cannot leave xsource out here, unlike most lookups
     * in this class.
     */
    suspend fun suspendGet5GEligibility(productIdentifier: String, xsource: String): NetworkResult<Eligibility5GVo> {
        // The try result is the method's result, whichever branch produced it.
        return try {
            // The helper runs on the IO dispatcher, and its throws go to the catch.
            val result = withContext(ioDispatcher()) {
                // The arguments are positional: client, this instance, productIdentifier, then
                // xsource.
                suspendGet5GEligibilityApiCall(
                    client,
                    this@ProductInteractor,
                    productIdentifier,
                       xsource)
            }
            // A when with a subject tests the helper's result against each type in turn.
            when (result) {
                
                    is HttpResponse -> {
                        if (result.status.isSuccess()) {
                            // bodyNullable is cast to a non-null Eligibility5GVo, so a null body
                            // throws and is reported through the catch.
                            NetworkResult.Success.from(
                                result.call,
                                result.call.bodyNullable(typeInfo<Eligibility5GVo>()) as Eligibility5GVo
                            )
                        } else {
                            // A non-2xx response is wrapped with empty cached text.
                            NetworkResult.Error.from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            // A bare call's body goes through the same nullable read and cast.
                            NetworkResult.Success.from(
                                result,
                                result.bodyNullable(typeInfo<Eligibility5GVo>()) as Eligibility5GVo
                            )
                        } else {
                            // For a failed call, the error holds call.response.
                            NetworkResult.Error.from(ResponseException(result.response, ""))
                        }
                    }
                
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (throwable: Throwable) {
            // Non-Exception throwables are wrapped in RuntimeException so the error still holds an
            // Exception.
            NetworkResult.Error.from((throwable as? Exception) ?: RuntimeException(throwable))
        }
    }
    /**
     * productIdentifier and producttype are required, and only xsource has a default.
     */
    suspend fun suspendGetBarringSettings(xsource: String? = null, productIdentifier: String, producttype: String): NetworkResult<BarringVo> {
        // Both outcomes, from the when and from the catch, are returned through the try
        // expression.
        return try {
            // The helper is called on the IO dispatcher without an inner try.
            val result = withContext(ioDispatcher()) {
                // The helper takes positional arguments: productIdentifier, producttype, then
                // xsource, after client and this instance.
                suspendGetBarringSettingsApiCall(
                    client,
                    this@ProductInteractor,
                    productIdentifier,
                       producttype,
                       xsource)
            }
            // The helper's result is classified by type.
            when (result) {
                
                    is HttpResponse -> {
                        if (result.status.isSuccess()) {
                            // A null body fails the cast to BarringVo and becomes an error through
                            // the catch.
                            NetworkResult.Success.from(
                                result.call,
                                result.call.bodyNullable(typeInfo<BarringVo>()) as BarringVo
                            )
                        } else {
                            // A non-2xx status becomes an error with the response and empty cached
                            // text.
                            NetworkResult.Error.from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            // A bare call's body is read with the same nullable read and non-null
                            // cast.
                            NetworkResult.Success.from(
                                result,
                                result.bodyNullable(typeInfo<BarringVo>()) as BarringVo
                            )
                        } else {
                            // For a failed call, the error holds call.response.
                            NetworkResult.Error.from(ResponseException(result.response, ""))
                        }
                    }
                
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (throwable: Throwable) {
            // Errors are wrapped in RuntimeException, and Exceptions pass through unchanged.
            NetworkResult.Error.from((throwable as? Exception) ?: RuntimeException(throwable))
        }
    }

    /**
     * Updates the barring settings of a product.
     *
     * @return NetworkResult<BarringVo> containing either the updated BarringVo object or an error
     */
    suspend fun suspendUpdateBarringSettings(
        xsource: String,
        barringVo: BarringVo,
        productIdentifier: String,
        producttype: String,
    ): NetworkResult<BarringVo> {
        // Any failure, including the request itself, ends up as an error result
        return try {
            // The helper is an extension on client and runs on the IO dispatcher.
            val result = withContext(ioDispatcher()) {
                // The arguments are positional, so productIdentifier, producttype, xsource and
                // barringVo must keep the order the helper declares.
                client.updateBarringSettingsCall(productIdentifier, producttype, xsource, barringVo)
            }

            // ClientRequestException is checked before Exception. Both branches pass the value on
            // unchanged, and only non-Exception throwables reach the else.
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        // A 2xx response is decoded as the updated BarringVo.
                        NetworkResult.Success.from(result.call, result.call.body<BarringVo>())
                    } else {
                        // A non-2xx status becomes an error holding the response.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is HttpClientCall -> {
                    // For a bare call, its response decides success, and the call is then decoded.
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<BarringVo>())
                    } else {
                        // For a failed call, the error wraps call.response.
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                is Exception -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Decode failures and helper throws end up here, with Errors wrapped in
            // RuntimeException.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Gets product details for a specific product identifier.
     *
     * @return NetworkResult<List<ProductDetailsVo>> containing either a list of ProductDetailsVo objects or an error
     */
    suspend fun suspendGetProductsDetails(
        xsource: String? = null,
        fields: List<String>? = null,
        productIdentifier: String,
        productType: String? = null,
    ): NetworkResult<List<ProductDetailsVo>> {
        // Any failure, including the request itself, ends up as an error result
        return try {
            // The helper runs on the IO dispatcher, and its throws go to the catch.
            val result = withContext(ioDispatcher()) {
                // The arguments are positional: productIdentifier, fields, productType, xsource.
                // This call decodes a list, while suspendGetProductDetails below decodes a single
                // ProductDetailsVo.
                client.productsDetailsCall(productIdentifier, fields, productType, xsource)
            }

            // The when checks response, bare call, ClientRequestException, then any other
            // Exception, in that order.
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        // A 2xx status is decoded as a list of ProductDetailsVo.
                        NetworkResult.Success.from(result.call, result.call.body<List<ProductDetailsVo>>())
                    } else {
                        // A non-2xx status becomes an error that keeps the response, with empty
                        // cached text.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is HttpClientCall -> {
                    // A bare call gets the same check, through its response.
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<List<ProductDetailsVo>>())
                    } else {
                        // For a failed call, the error holds call.response.
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                is Exception -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Throwables from decoding or from the helper become error results, with Errors
            // wrapped in RuntimeException.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Both parameters are required, and the body is a single try expression.
     */
    suspend fun suspendGetDepreciationTable(
        productIdentifier: String,
        xsource: String,
    ): NetworkResult<DepreciationTableVo> = try {
        // The helper runs on the IO dispatcher, and any throw from it bypasses the when.
        val response = withContext(ioDispatcher()) {
            // The arguments are named, so listing them in another order changes nothing.
            client.depreciationTableApiCall(
                productIdentifier = productIdentifier,
                xsource = xsource,
            )
        }
        // ClientRequestException and Exception both map to Error.from with the value unchanged, so
        // only non-Exception throwables get wrapped.
        when (response) {
            is HttpResponse -> {
                // A 2xx status is decoded as a DepreciationTableVo.
                if (response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        response.call,
                        response.call.body<DepreciationTableVo>(),
                    )
                } else {
                    // A non-2xx status becomes an error holding the response.
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
            }

            is HttpClientCall -> {
                // A bare call is judged by its response's status.
                if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        response,
                        response.body<DepreciationTableVo>(),
                    )
                } else {
                    // For a failed call, the error holds call.response.
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(response)
            is Exception -> NetworkResult.Error.from(response)
            // Any other throwable is wrapped so it can be reported as an error result
            else -> NetworkResult.Error.from(Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // Errors thrown while decoding are wrapped in RuntimeException.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * This call returns a list of EligibleTopupVo. The similarly named suspendGetGetEligibleTopups
     * returns a single EligibleTopupsVo.
     */
    suspend fun suspendGetEligibleTopups(
        xsource: String? = null,
        paymentChannel: String? = null,
        productIdentifier: String,
    ): NetworkResult<List<EligibleTopupVo>> = try {
        // The helper runs on the IO dispatcher, and its throws go to the catch.
        val response = withContext(ioDispatcher()) {
            // Named arguments make the argument order irrelevant here.
            client.eligibleTopupsApiCall(
                xsource = xsource,
                paymentChannel = paymentChannel,
                productIdentifier = productIdentifier,
            )
        }
        // The result is matched by type, with ClientRequestException and other Exceptions passed
        // through unchanged.
        when (response) {
            is HttpResponse -> {
                // A 2xx status is decoded as a list of EligibleTopupVo.
                if (response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        response.call,
                        response.call.body<List<EligibleTopupVo>>(),
                    )
                } else {
                    // A non-2xx response is wrapped with empty cached text.
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
            }

            is HttpClientCall -> {
                // A bare call is decoded directly once its response's status is 2xx.
                if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        response,
                        response.body<List<EligibleTopupVo>>(),
                    )
                } else {
                    // For a failed call, the error holds call.response.
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(response)
            is Exception -> NetworkResult.Error.from(response)
            // Any other throwable is wrapped so it can be reported as an error result
            else -> NetworkResult.Error.from(Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // Non-Exception throwables are wrapped in RuntimeException.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * with(client) makes get below resolve to client.get, so no receiver needs to be written.
     */
    suspend fun suspendGetProfileDetails(
        xsource: String?,
        productIdentifier: String?,
    ): NetworkResult<ProfileDetailVo> =
        with(client) {
            // runCatching turns any throwable from the request or from decoding into a failed
            // Result, and getOrElse below maps that failure to an error.
            runCatching {
                // The explicit Any type argument widens the response so the when can test it
                // against unrelated types. The path is relative and contains productIdentifier as
                // given, so a null productIdentifier is written into the path as the text null.
                withContext<Any>(ioDispatcher()) {
                    get("products/$productIdentifier/profile-details") {
                        // A null xsource leaves the x-source header out.
                        header("x-source", xsource)
                    }
                }.let { call ->
                    // The call yields a response, a call or a failure; each maps to a NetworkResult.
                    when (call) {
                        is HttpResponse ->
                            if (call.status.isSuccess()) {
                                // A 2xx status is decoded as a ProfileDetailVo.
                                NetworkResult.Success.from(
                                    call.call,
                                    call.body<ProfileDetailVo>(),
                                )
                            } else {
                                // A non-2xx status becomes an error that keeps the response.
                                NetworkResult.Error.from(
                                    ResponseException(call, ""),
                                )
                            }

                        is HttpClientCall ->
                            if (call.response.status.isSuccess()) {
                                // A bare call's response status decides, and the call is then
                                // decoded.
                                NetworkResult.Success.from(
                                    call,
                                    call.body<ProfileDetailVo>(),
                                )
                            } else {
                                // For a failed call, the error holds call.response.
                                NetworkResult.Error.from(
                                    ResponseException(call.response, ""),
                                )
                            }

                        is ClientRequestException -> NetworkResult.Error.from(call)
                        else -> NetworkResult.Error.from(call as? Exception ?: Exception(call as Throwable))
                    }
                }
            }.getOrElse {
                // The Result's failure is mapped the same way as a catch block would: Exceptions
                // pass through and other throwables are wrapped in RuntimeException.
                NetworkResult.Error.from(it as? Exception ?: RuntimeException(it))
            }
        }

    /**
     * This uses the same runCatching pattern as the profile-details call, but sends an x-msisdn
     * header instead of x-source.
     */
    suspend fun suspendGetTopupHistories(
        xmsisdn: String? = null,
        productIdentifier: String?,
    ): NetworkResult<List<TopupHistoryVo>> =
        with(client) {
            // Any throwable inside the block becomes a failed Result and is handled by getOrElse
            // below.
            runCatching {
                // The relative path embeds productIdentifier as given, and withContext<Any> lets
                // the when match on type.
                withContext<Any>(ioDispatcher()) {
                    get("products/$productIdentifier/topup-histories") {
                        // A null xmsisdn leaves the header out.
                        header("x-msisdn", xmsisdn)
                    }
                }.let { call ->
                    when (call) {
                        is HttpResponse ->
                            if (call.status.isSuccess()) {
                                // A 2xx status is decoded as a list of TopupHistoryVo.
                                NetworkResult.Success.from(
                                    call.call,
                                    call.body<List<TopupHistoryVo>>(),
                                )
                            } else {
                                // A non-2xx status becomes an error that holds the response.
                                NetworkResult.Error.from(
                                    ResponseException(call, ""),
                                )
                            }

                        is HttpClientCall ->
                            if (call.response.status.isSuccess()) {
                                // A bare call is decoded directly once its response's status is
                                // 2xx.
                                NetworkResult.Success.from(
                                    call,
                                    call.body<List<TopupHistoryVo>>(),
                                )
                            } else {
                                // For a failed call, the error holds call.response.
                                NetworkResult.Error.from(
                                    ResponseException(call.response, ""),
                                )
                            }

                        is ClientRequestException -> NetworkResult.Error.from(call)
                        else -> NetworkResult.Error.from(call as? Exception ?: Exception(call as Throwable))
                    }
                }
            }.getOrElse {
                // The failure is mapped to an error, with non-Exception throwables wrapped in
                // RuntimeException.
                NetworkResult.Error.from(it as? Exception ?: RuntimeException(it))
            }
        }

    /**
     * productIdentifier and productType are nullable but have no defaults, so callers must pass
     * them, even as null.
     */
    suspend fun suspendGetTrialProducts(
        xsource: String? = null,
        productIdentifier: String?,
        productType: String?,
    ): NetworkResult<TrialsProductVo> {
        // The try expression yields the method's result.
        return try {
            // Any? lets the when test the helper's result against each outcome type.
            val result: Any? = withContext(ioDispatcher()) {
                // The arguments are named, so their order here is free.
                trialProductsApiCall(
                    client = client,
                    productIdentifier = productIdentifier,
                    productType = productType,
                    xsource = xsource,
                )
            }
            // The call may yield a response, a raw call or a failure; each becomes a NetworkResult
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // Here the body is read from the response directly instead of through
                        // response.call, and the call is kept for Success.
                        NetworkResult.Success.from(result.call, result.body<TrialsProductVo>())
                    } else {
                        // A non-2xx status becomes an error holding the response, with empty
                        // cached text.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        // A bare call's response status decides, and the call is then decoded.
                        NetworkResult.Success.from(result, result.body<TrialsProductVo>())
                    } else {
                        // For a failed call, the error holds call.response.
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (error: Throwable) {
            // Errors are wrapped in RuntimeException, and Exceptions pass through unchanged.
            NetworkResult.Error.from(if (error is Exception) error else RuntimeException(error))
        }
    }

    /**
     * This lookup decodes a single ProductDetailsVo, whereas suspendGetProductsDetails decodes a
     * list.
     */
    suspend fun suspendGetProductDetails(
        xsource: String? = null,
        fields: List<String>? = null,
        productIdentifier: String?,
        productType: String? = null
    ): NetworkResult<ProductDetailsVo> {
        // Any failure, in the request or in decoding, ends in the catch and becomes an error.
        return try {
            // The helper runs on the IO dispatcher, and Any? lets the when below test its result
            // by type.
            val result: Any? = withContext(ioDispatcher()) {
                // Named arguments keep the mapping correct whatever order they are listed in.
                productDetailsApiCall(
                    client = client,
                    productIdentifier = productIdentifier,
                    fields = fields,
                    productType = productType,
                    xsource = xsource
                )
            }
            // The call may yield a response, a raw call or a failure; each becomes a NetworkResult
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // The body is read from the response itself, and a 2xx status decodes it
                        // as ProductDetailsVo.
                        NetworkResult.Success.from(result.call, result.body<ProductDetailsVo>())
                    } else {
                        // A non-2xx status becomes an error holding the response.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        // A bare call's response status decides, and the call is then decoded.
                        NetworkResult.Success.from(result, result.body<ProductDetailsVo>())
                    } else {
                        // For a failed call, the error wraps call.response.
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (error: Throwable) {
            // Non-Exception throwables are wrapped in RuntimeException.
            NetworkResult.Error.from(if (error is Exception) error else RuntimeException(error))
        }
    }

    /**
     * This method returns the contact notification settings for a MSISDN.
     *
     * @param xmsisdn A MSISDN
     * @param xsource Can be used for finding the source where the request was initiated.
     * @return [NetworkResult] MSISDN Notification setting vo
     */
    suspend fun suspendGetNotificationSettings(
        xmsisdn: String? = null,
        xsource: String? = null,
    ): NetworkResult<NotificationSettingsVo> =

        try {
            // The suppression applies to the when expression, whose subject r is bound to the
            // helper's result.
            @Suppress("RedundantNullableReturnType")
            when (
                val r = withContext(ioDispatcher()) {
                    // The helper is called as an extension on client and is also given client
                    // explicitly, together with a null authInteractor and this instance. All
                    // arguments are named.
                    client.notificationSettingsCall(
                        client = client,
                        authInteractor = null,
                        productInteractor = this@ProductInteractor,
                        xmsisdn = xmsisdn,
                        xsource = xsource,
                    )
                }
            ) {
                is HttpResponse -> if (r.status.isSuccess()) {
                    // A 2xx status is decoded as NotificationSettingsVo and passed with the call
                    // under the named parameters httpResponse and obj.
                    NetworkResult.Success.from(
                        httpResponse = r.call,
                        obj = r.call.body<NotificationSettingsVo>(),
                    )
                } else NetworkResult.Error.from(ResponseException(r, ""))

                is HttpClientCall -> if (r.response.status.isSuccess()) {
                    // For a bare call, the call itself is passed as httpResponse.
                    NetworkResult.Success.from(
                        httpResponse = r,
                        obj = r.body<NotificationSettingsVo>(),
                    )
                } else NetworkResult.Error.from(ResponseException(r.response, ""))

                is ClientRequestException -> NetworkResult.Error.from(r)
                is Exception -> NetworkResult.Error.from(r)
                else -> NetworkResult.Error.from(Exception(r as Throwable))
            }
        } catch (e: Throwable) {
            // Throwables from the helper or from decoding become error results, with Errors
            // wrapped in RuntimeException.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * This method updates the contact notification settings for a MSISDN.
     * @param xsource Can be used for finding the source where the request was initiated.
     * @param notificationSettings MSISDN Notification setting Vo
     * @return [NetworkResult] MSISDN Notification setting vo
     */
    suspend fun suspendUpdateNotificationSettings(
        xsource: String? = null,
        notificationSettings: NotificationSettingsVo,
    ): NetworkResult<NotificationSettingsVo> =
        try {
            // The suppression applies to the when, whose subject r is the helper's result.
            @Suppress("RedundantNullableReturnType")
            when (
                val r = withContext(ioDispatcher()) {
                    // The arguments are named, and notificationSettings is handed to the helper
                    // exactly as given.
                    client.notificationUpdateCall(
                        client = client,
                        authInteractor = null,
                        productInteractor = this@ProductInteractor,
                        xsource = xsource,
                        notificationSettings = notificationSettings,
                    )
                }
            ) {
                is HttpResponse -> if (r.status.isSuccess()) {
                    // A 2xx reply is decoded back into a NotificationSettingsVo.
                    NetworkResult.Success.from(
                        httpResponse = r.call,
                        obj = r.call.body<NotificationSettingsVo>(),
                    )
                } else NetworkResult.Error.from(ResponseException(r, ""))

                is HttpClientCall -> if (r.response.status.isSuccess()) {
                    // A bare call is decoded directly once its response's status is 2xx.
                    NetworkResult.Success.from(
                        httpResponse = r,
                        obj = r.body<NotificationSettingsVo>(),
                    )
                } else NetworkResult.Error.from(ResponseException(r.response, ""))

                is ClientRequestException -> NetworkResult.Error.from(r)
                is Exception -> NetworkResult.Error.from(r)
                else -> NetworkResult.Error.from(Exception(r as Throwable))
            }
        } catch (e: Throwable) {
            // Errors are wrapped in RuntimeException, and Exceptions pass through unchanged.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * All three parameters are required, and the result is a single EligibleTopupsVo, unlike the
     * list returned by suspendGetEligibleTopups.
     */
    suspend fun suspendGetGetEligibleTopups(
        xsource: String,
        paymentChannel: String,
        productIdentifier: String
    ): NetworkResult<EligibleTopupsVo> = try {
        // The helper's result is bound in the when subject, and any throw from the helper goes to
        // the catch.
        when (val response = withContext(ioDispatcher()) {
            // The arguments are positional: productIdentifier, paymentChannel, xsource. That is
            // the reverse of this method's parameter order, so it must follow the helper's
            // declaration.
            client.getGetEligibleTopups(productIdentifier, paymentChannel, xsource)
        }) {
            is HttpResponse -> if (response.status.isSuccess()) {
                // A 2xx status is decoded as an EligibleTopupsVo.
                NetworkResult.Success.from(
                    response.call,
                    response.call.body<EligibleTopupsVo>()
                )
            } else {
                // A non-2xx status becomes an error that holds the response.
                NetworkResult.Error.from(ResponseException(response, ""))
            }

            is HttpClientCall -> if (response.response.status.isSuccess()) {
                // A bare call's response status decides, and the call is then decoded.
                NetworkResult.Success.from(
                    response,
                    response.body<EligibleTopupsVo>()
                )
            } else {
                // For a failed call, the error holds call.response.
                NetworkResult.Error.from(ResponseException(response.response, ""))
            }

            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (ex: Throwable) {
        // Non-Exception throwables are wrapped in RuntimeException.
        NetworkResult.Error.from((ex as? Exception ?: RuntimeException(ex)))
    }

    /**
     * This call decodes NotificationSettingsVo. The similarly named
     * suspendGetGetNotificationSettingsForUser decodes a UsageReminderVo instead.
     */
    suspend fun suspendGetNotificationSettingsForUser(
        xidentity: String? = null,
        xsource: String? = null,
        productIdentifier: String
    ): NetworkResult<NotificationSettingsVo> = try {
        // The when subject is the helper's result, and throws from the helper skip to the catch.
        when (val response = withContext(ioDispatcher()) {
            // The arguments are positional in the order productIdentifier, xidentity, xsource,
            // which differs from this method's parameter order.
            client.getNotificationSettingsForUser(productIdentifier, xidentity, xsource)
        }) {
            is HttpResponse -> if (response.status.isSuccess()) {
                // A 2xx status is decoded as NotificationSettingsVo.
                NetworkResult.Success.from(
                    response.call,
                    response.call.body<NotificationSettingsVo>()
                )
            } else {
                // A non-2xx response is wrapped with empty cached text.
                NetworkResult.Error.from(ResponseException(response, ""))
            }

            is HttpClientCall -> if (response.response.status.isSuccess()) {
                // A bare call is decoded directly once its response's status is 2xx.
                NetworkResult.Success.from(
                    response,
                    response.body<NotificationSettingsVo>()
                )
            } else {
                // For a failed call, the error holds call.response.
                NetworkResult.Error.from(ResponseException(response.response, ""))
            }

            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (ex: Throwable) {
        // Errors are wrapped in RuntimeException.
        NetworkResult.Error.from((ex as? Exception ?: RuntimeException(ex)))
    }

    /**
     * xsource is required but xidentity may be null, in which case the identity header is left
     * out.
     */
    suspend fun suspendUpdateNotificationSettingsForUser(
        xidentity: String?,
        xsource: String,
        notificationSettings: NotificationSettingsVo,
        productIdentifier: String
    ) : NetworkResult<NotificationSettingsVo> = try {
        // The request yields either a response, a call or the exception it failed with.
        val response: Any? = withContext(ioDispatcher()) {
            // The inner try catches only Exception. An Error thrown by the request skips the when
            // and is wrapped in RuntimeException by the outer catch.
            try {
                // This is a PUT to a relative path. setBody records the settings' type for
                // serialization, and contentType marks the body as JSON.
                client.put("products/$productIdentifier/notificationsettings") {
                    header("x-identity", xidentity)
                    header("x-source", xsource)
                    contentType(ContentType.Application.Json)
                    setBody(notificationSettings)
                }
            } catch (e: Exception) {
                // A caught Exception is returned as a value so the when can report it, keeping its
                // type.
                e
            }
        }
        // The when classifies the outcome: a response, a bare call, a ClientRequestException or
        // another Exception.
        when (response) {
            is HttpResponse -> if (response.status.isSuccess()) {
                // A 2xx reply is decoded back into NotificationSettingsVo.
                NetworkResult.Success.from(response.call, response.call.body<NotificationSettingsVo>())
            } else {
                // A non-2xx status becomes an error holding the response.
                NetworkResult.Error.from(ResponseException(response, ""))
            }
            is HttpClientCall -> if (response.response.status.isSuccess()) {
                // A bare call's response status decides, and the call is then decoded.
                NetworkResult.Success.from(response, response.body<NotificationSettingsVo>())
            } else {
                // For a failed call, the error holds call.response.
                NetworkResult.Error.from(ResponseException(response.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // Errors from the request, and throwables from decoding, are handled here. Non-Exception
        // ones are wrapped in RuntimeException.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    /**
     * This is a direct GET for the same LastBillCycleUsageVo that
     * suspendGetLastBillCycleUsagesForFixedAndMobile fetches through a helper, keyed here by
     * productidentifier alone.
     */
    suspend fun suspendGetLastBillCycleUsages(
        xsource: String? = null,
        productidentifier: String
    ) : NetworkResult<LastBillCycleUsageVo> = try {
        // The request yields either a response, a call or the exception it failed with.
        val response: Any? = withContext(ioDispatcher()) {
            // Only Exceptions are turned into values here; an Error escapes to the outer catch.
            try {
                // The path is relative, and a null xsource leaves the x-source header out.
                client.get("products/$productidentifier/lastbillcycleusages") {
                    header("x-source", xsource)
                }
            } catch (e: Exception) {
                // Returning e lets the when report the failure with its original type.
                e
            }
        }
        // The when classifies the outcome: a response, a bare call, a ClientRequestException or
        // another Exception.
        when (response) {
            is HttpResponse -> if (response.status.isSuccess()) {
                // A 2xx status is decoded as a LastBillCycleUsageVo.
                NetworkResult.Success.from(response.call, response.call.body<LastBillCycleUsageVo>())
            } else {
                // A non-2xx response is wrapped with empty cached text.
                NetworkResult.Error.from(ResponseException(response, ""))
            }
            is HttpClientCall -> if (response.response.status.isSuccess()) {
                // A bare call is decoded directly once its response's status is 2xx.
                NetworkResult.Success.from(response, response.body<LastBillCycleUsageVo>())
            } else {
                // For a failed call, the error holds call.response.
                NetworkResult.Error.from(ResponseException(response.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // Errors are wrapped in RuntimeException, and Exceptions pass through unchanged.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    /**
     * This call decodes a UsageReminderVo, not NotificationSettingsVo. The PUT counterpart below
     * uses the same type.
     */
    suspend fun suspendGetGetNotificationSettingsForUser(
        xidentity: String? = null,
        xsource: String? = null,
        productIdentifier: String
    ): NetworkResult<UsageReminderVo> {
        // The try expression yields the result from either the when or the catch.
        return try {
            // The helper runs on the IO dispatcher, and its throws go to the catch.
            val result = withContext(ioDispatcher()) {
                // The arguments are positional: client, this instance, productIdentifier,
                // xidentity, xsource.
                getNotificationSettingsApiCall(
                    this@ProductInteractor.client,
                    this@ProductInteractor,
                    productIdentifier,
                    xidentity,
                    xsource
                )
            }

            // The call may hand back a response, a call or an exception
            when {
                // A when without a subject tests each condition in order, and each is check
                // smart-casts result for its branch.
                result is HttpResponse -> if (result.status.isSuccess()) {
                    // A 2xx status is decoded as a UsageReminderVo.
                    NetworkResult.Success.from(
                        result.call,
                        result.call.body<UsageReminderVo>()
                    )
                } else {
                    // A non-2xx status becomes an error holding the response.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                // A bare call's response status decides, and the call is then decoded.
                result is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<UsageReminderVo>())
                } else {
                    // For a failed call, the error holds call.response.
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                // ClientRequestException is tested before the general Exception check, although
                // both lead to the same Error.from call.
                result is ClientRequestException -> NetworkResult.Error.from(result)
                // Any other Exception is reported unchanged, and only non-Exception throwables
                // reach the final wrap.
                result is Exception -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (ex: Throwable) {
            // Non-Exception throwables are wrapped in RuntimeException.
            NetworkResult.Error.from(ex as? Exception ?: RuntimeException(ex))
        }
    }
    /**
     * usageReminderVo is nullable and is handed to the helper unchanged, including when it is
     * null.
     */
    suspend fun suspendPutUpdateNotificationSettingsForUser(
        xidentity: String? = null,
        xsource: String? = null,
        productIdentifier: String,
        usageReminderVo: UsageReminderVo?
    ): NetworkResult<UsageReminderVo> {
        // Both the when and the catch produce the method's result through the try expression.
        return try {
            // The helper runs on the IO dispatcher, and its throws go to the catch.
            val result = withContext(ioDispatcher()) {
                // The arguments are positional, with the body last: client, this instance,
                // productIdentifier, xidentity, xsource, usageReminderVo.
                putNotificationSettingsApiCall(
                    this@ProductInteractor.client,
                    this@ProductInteractor,
                    productIdentifier,
                    xidentity,
                    xsource,
                    usageReminderVo
                )
            }

            // The call may hand back a response, a call or an exception
            when {
                // Each condition smart-casts result, and a 2xx response is decoded as a
                // UsageReminderVo.
                result is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(
                        result.call,
                        result.call.body<UsageReminderVo>()
                    )
                } else {
                    // A non-2xx status becomes an error holding the response, with empty cached
                    // text.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                // A bare call is checked through its response and then decoded.
                result is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<UsageReminderVo>())
                } else {
                    // For a failed call, the error holds call.response.
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                // ClientRequestException and the general Exception branch below both call
                // Error.from with the value unchanged.
                result is ClientRequestException -> NetworkResult.Error.from(result)
                // Only throwables that are not Exceptions go on to the wrapping branch.
                result is Exception -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (ex: Throwable) {
            // Errors are wrapped in RuntimeException, so the error payload is always an Exception.
            NetworkResult.Error.from(ex as? Exception ?: RuntimeException(ex))
        }
    }

}
