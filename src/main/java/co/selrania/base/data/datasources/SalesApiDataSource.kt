/*
 * Wraps the sales order, contract summary and port-in validation HTTP endpoints under baseUrl as
 * suspend functions that each return a NetworkResult instead of throwing. Every method follows the
 * same path: it builds one request on the shared HttpClient inside withContext(ioDispatcher()),
 * then checks the runtime type of the returned value. On a 2xx status it decodes the body into the
 * expected model, and any other outcome becomes an Error. A try around each method turns any
 * exception thrown while sending, mapping or decoding into an Error as well. The class keeps no
 * state between calls beyond baseUrl and client, so the methods can be called in any order.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.sales.ContractSummaryVo
import co.selrania.base.data.models.sales.CreateSalesOrderRequestVo
import co.selrania.base.data.models.sales.ManageProductRequest
import co.selrania.base.data.models.sales.OrderItemCharecteristicsVo
import co.selrania.base.data.models.sales.OrderVo
import co.selrania.base.data.models.sales.PortInMsisdnValidationResponseData
import co.selrania.base.data.models.sales.SalesOrderVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Every path begins with /v2/, so baseUrl is joined with no separator added: a baseUrl of B yields
 * B/v2/salesorders.
 */
class SalesApiDataSource(
    val baseUrl: String,
    val client: HttpClient,
) {

    /**
     * Posts the product changes for one sales order as a JSON array and returns the updated order
     * decoded as SalesOrderVo.
     */
    suspend fun suspendPostManageProducts(
        xsource: String? = null,
        manageProductRequests: List<ManageProductRequest>?,
        salesOrderId: String? = null
    ): NetworkResult<SalesOrderVo> {
        // The try wraps both the request and the result mapping, so a failure while decoding the
        // body also ends as an Error.
        return try {
            // The request runs on the IO dispatcher; its outcome is mapped on the caller's context.
            when (val result = withContext<Any?>(ioDispatcher()) {
                // The order id is placed in the path, not in the query or the body.
                client.post("$baseUrl/v2/salesorders/$salesOrderId/manageproducts") {
                    // Ktor's header helper appends only non-null values, so with the default null
                    // no x-source header is sent.
                    header("x-source", xsource)
                    // The JSON content type tells the client how the request list is to be
                    // serialized.
                    contentType(ContentType.Application.Json)
                    setBody(manageProductRequests)
                }
            }) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The call is passed along with the decoded body, so Success.from gets both
                    // the payload and the call it came from.
                    NetworkResult.Success.from(result.call, result.call.body<SalesOrderVo>())
                } else {
                    // A non-2xx response is wrapped in a ResponseException so that Error.from
                    // receives it as an exception that still holds the response.
                    NetworkResult.Error.from(
                        ResponseException(
                            result,
                            ""
                        )
                    )
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // For an HttpClientCall the status is read from its response, and the body is
                    // decoded from the call itself.
                    NetworkResult.Success.from(result, result.body<SalesOrderVo>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result.response,
                            ""
                        )
                    )
                }
                is ClientRequestException -> {
                    // A ClientRequestException already carries its response, so it is passed on
                    // unchanged.
                    NetworkResult.Error.from(result)
                }
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // A Throwable that is not an Exception is wrapped in RuntimeException because the
            // value handed to Error.from is typed Exception; for example, an IOException passes
            // through as it is, while a StackOverflowError becomes the cause of a new
            // RuntimeException.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Creates a sales order by posting the request as JSON to the collection path; the optional
     * channel goes in the query and the optional client id and source go in headers.
     */
    suspend fun suspendPostCreateSalesOrder(
        xClientId: String? = null,
        xsource: String? = null,
        createSalesOrderRequest: CreateSalesOrderRequestVo?,
        distributionChannel: String? = null
    ): NetworkResult<SalesOrderVo> {
        // Errors are mapped the same way as in suspendPostManageProducts, so callers can handle
        // every method's result alike.
        return try {
            when (val result = withContext<Any?>(ioDispatcher()) {
                client.post("$baseUrl/v2/salesorders") {
                    // Uses the member extension defined at the end of this class, which adds the
                    // value under the distributionChannel query key.
                    parameterDistributionChannel(distributionChannel)
                    // Only this method sends x-client-id; as with x-source, a null value leaves
                    // the header out.
                    header("x-client-id", xClientId)
                    header("x-source", xsource)
                    contentType(ContentType.Application.Json)
                    // The body is set after the content type is declared; both are held on the
                    // builder until the request is sent.
                    setBody(createSalesOrderRequest)
                }
            }) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // On a 2xx status the new order is read from the response body as
                    // SalesOrderVo.
                    NetworkResult.Success.from(result.call, result.call.body<SalesOrderVo>())
                } else {
                    // A non-2xx status does not throw here; it is turned into an Error result.
                    NetworkResult.Error.from(
                        ResponseException(
                            result,
                            ""
                        )
                    )
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // Same decoding as the HttpResponse branch, reached when the value is a call
                    // rather than a response.
                    NetworkResult.Success.from(result, result.body<SalesOrderVo>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result.response,
                            ""
                        )
                    )
                }
                is ClientRequestException -> {
                    // Passed on unchanged so Error.from keeps the response that the exception
                    // carries.
                    NetworkResult.Error.from(result)
                }
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Non-Exception throwables are wrapped in RuntimeException before they reach
            // Error.from.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Replaces the order at the id's path using PUT with the given OrderVo as JSON; three optional
     * query values and one optional header go with it.
     */
    suspend fun suspendUpdateSalesOrder(
        xsource: String? = null,
        distributionChannel: String? = null,
        manualAddress: Boolean? = null,
        orderVos: OrderVo?,
        salesOrderId: String?,
        statuses: List<String>? = null
    ): NetworkResult<SalesOrderVo> {
        // The same try-and-map pattern as the other methods, so no exception reaches the caller.
        return try {
            when (val result = withContext<Any?>(ioDispatcher()) {
                client.put("$baseUrl/v2/salesorders/$salesOrderId") {
                    // Adds the channel under the shared distributionChannel key.
                    parameterDistributionChannel(distributionChannel)
                    // The Boolean is sent as text: true becomes "true" and false becomes "false",
                    // while null is handed on as null to the parameter helper.
                    parameter("manualAddress", manualAddress?.toString())
                    // Statuses are joined into one comma-separated value, so a list of OPEN and
                    // DRAFT is sent as "OPEN,DRAFT" and a one-item list as just that item.
                    parameter("statuses", statuses?.joinToString(","))
                    // The x-source header is sent only when xsource is not null.
                    header("x-source", xsource)
                    contentType(ContentType.Application.Json)
                    // The whole OrderVo is serialized as the JSON body of the PUT.
                    setBody(orderVos)
                }
            }) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The updated order comes back decoded as SalesOrderVo.
                    NetworkResult.Success.from(result.call, result.call.body<SalesOrderVo>())
                } else {
                    // The failing response is wrapped so its status reaches Error.from.
                    NetworkResult.Error.from(
                        ResponseException(
                            result,
                            ""
                        )
                    )
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // The HttpClientCall branch decodes the same model through the call.
                    NetworkResult.Success.from(result, result.body<SalesOrderVo>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result.response,
                            ""
                        )
                    )
                }
                is ClientRequestException -> {
                    // The exception is handed on as it is, since it already has the response.
                    NetworkResult.Error.from(result)
                }
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Any thrown error ends as an Error result.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Sends the OrderVo as a JSON PATCH to the order's path; unlike suspendUpdateSalesOrder, it
     * adds no headers other than the content type and no query values.
     */
    suspend fun suspendPatchSalesOrder(

        salesOrderId: String?,
        orderVo: OrderVo?
    ): NetworkResult<SalesOrderVo> {
        // Results are mapped the same way as in the other methods.
        return try {
            when (val result = withContext<Any?>(ioDispatcher()) {
                // The id is placed straight into the path; no query parameters are added.
                client.patch("$baseUrl/v2/salesorders/$salesOrderId") {
                    contentType(ContentType.Application.Json)
                    // Only the JSON body and its content type are set on this request.
                    setBody(orderVo)
                }
            }) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The patched order is read as SalesOrderVo on a 2xx status.
                    NetworkResult.Success.from(result.call, result.call.body<SalesOrderVo>())
                } else {
                    // A non-2xx status is wrapped as a ResponseException and returned as an Error.
                    NetworkResult.Error.from(
                        ResponseException(
                            result,
                            ""
                        )
                    )
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // The status is checked through result.response in this branch.
                    NetworkResult.Success.from(result, result.body<SalesOrderVo>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result.response,
                            ""
                        )
                    )
                }
                is ClientRequestException -> {
                    // The exception is returned unchanged.
                    NetworkResult.Error.from(result)
                }
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Throwables that are not Exceptions are wrapped before mapping.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Submits the order with a bodyless POST, sending only the optional channel query value and
     * the x-source header, and returns the resulting SalesOrderVo.
     */
    suspend fun suspendPostSubmitSalesOrderv2salesorderssalesOrderIdsubmit(
        xsource: String? = null,
        distributionChannel: String? = null,
        salesOrderId: String?
    ): NetworkResult<SalesOrderVo> {
        // Same result mapping as the other methods.
        return try {
            when (val result = withContext<Any?>(ioDispatcher()) {
                // No content type is set because nothing is placed in the body.
                client.post("$baseUrl/v2/salesorders/$salesOrderId/submit") {
                    parameterDistributionChannel(distributionChannel)
                    // The x-source header is left out when xsource is null.
                    header("x-source", xsource)
                }
            }) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The submitted order is decoded from the response body.
                    NetworkResult.Success.from(result.call, result.call.body<SalesOrderVo>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result,
                            ""
                        )
                    )
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<SalesOrderVo>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result.response,
                            ""
                        )
                    )
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Posts item characteristics as JSON to the validate path; the result type is HttpResponse
     * rather than a decoded model.
     */
    suspend fun suspendValidateSalesOrder(
        xsource: String? = null,
        orderItemCharecteristicsVo: OrderItemCharecteristicsVo?,
        salesorderId: String?
    ): NetworkResult<HttpResponse> {
        // Same try-and-map pattern as the other methods.
        return try {
            when (val result = withContext<Any?>(ioDispatcher()) {
                // This parameter is spelled salesorderId, but it still goes into the path just
                // like salesOrderId.
                client.post("$baseUrl/v2/salesorders/$salesorderId/validate") {
                    header("x-source", xsource)
                    contentType(ContentType.Application.Json)
                    // The characteristics object is serialized as the JSON body.
                    setBody(orderItemCharecteristicsVo)
                }
            }) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // Asking Ktor for the body as HttpResponse returns the response object itself,
                    // so the caller gets the raw response to read as it needs.
                    NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result,
                            ""
                        )
                    )
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // In the HttpClientCall branch the same request for HttpResponse returns the
                    // call's response.
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result.response,
                            ""
                        )
                    )
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Fetches one contract summary document by id with a plain GET; no headers or query values are
     * added.
     */
    suspend fun suspendRetrieveContractSummary(documentId: String?): NetworkResult<ByteArray> {
        // Errors are mapped the same way as in the other methods.
        return try {
            when (val result = withContext<Any?>(ioDispatcher()) {
                // The request has no builder block, so it is sent with only the client's own
                // defaults.
                client.get("$baseUrl/v2/contractsummaries/$documentId")
            }) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The whole body is read into memory as a ByteArray and is not decoded into a
                    // model.
                    NetworkResult.Success.from(result.call, result.call.body<ByteArray>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result,
                            ""
                        )
                    )
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // The same raw-bytes read is done through the call.
                    NetworkResult.Success.from(result, result.body<ByteArray>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result.response,
                            ""
                        )
                    )
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Asks the server to produce a contract summary for an order with a bodyless POST, returning
     * the ContractSummaryVo from the response.
     */
    suspend fun suspendGenerateContractSummary(
        salesorderId: String?,
        xsource: String? = null
    ): NetworkResult<ContractSummaryVo> {
        // Same try-and-map pattern as the other methods.
        return try {
            when (val result = withContext<Any?>(ioDispatcher()) {
                client.post("$baseUrl/v2/salesorders/$salesorderId/contractsummary") {
                    // x-source is the only header; it is omitted when null.
                    header("x-source", xsource)
                }
            }) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The response body is decoded as ContractSummaryVo.
                    NetworkResult.Success.from(result.call, result.call.body<ContractSummaryVo>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result,
                            ""
                        )
                    )
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<ContractSummaryVo>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result.response,
                            ""
                        )
                    )
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Checks eligibility with a GET on a sub-path of the order's contract summary; the answer is
     * decoded into the same ContractSummaryVo type used by generation.
     */
    suspend fun suspendCheckContractSummaryGenerationEligibility(
        salesorderId: String?,
        xsource: String? = null
    ): NetworkResult<ContractSummaryVo> {
        // The same try-and-map pattern as the other methods.
        return try {
            when (val result = withContext<Any?>(ioDispatcher()) {
                client.get("$baseUrl/v2/salesorders/$salesorderId/contractsummary/eligibility") {
                    // The x-source header is sent only when a value is given.
                    header("x-source", xsource)
                }
            }) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The eligibility answer is read as ContractSummaryVo.
                    NetworkResult.Success.from(result.call, result.call.body<ContractSummaryVo>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result,
                            ""
                        )
                    )
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<ContractSummaryVo>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result.response,
                            ""
                        )
                    )
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Validates a port-in number with a GET that places the number in the path and decodes the
     * answer as PortInMsisdnValidationResponseData.
     */
    suspend fun suspendValidatePortInMsisdn(
        portInMsisdn: String?
    ): NetworkResult<PortInMsisdnValidationResponseData> {
        // Same try-and-map pattern as the other methods.
        return try {
            when (val result = withContext<Any?>(ioDispatcher()) {
                // The number is put into the path as given and is not encoded or checked here
                // first.
                client.get("$baseUrl/v2/portin/$portInMsisdn/validation")
            }) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The validation answer is decoded on a 2xx status.
                    NetworkResult.Success.from(result.call, result.call.body<PortInMsisdnValidationResponseData>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result,
                            ""
                        )
                    )
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    // The same model is decoded through the call in this branch.
                    NetworkResult.Success.from(result, result.body<PortInMsisdnValidationResponseData>())
                } else {
                    NetworkResult.Error.from(
                        ResponseException(
                            result.response,
                            ""
                        )
                    )
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Holds the query key shared by the three methods that accept a distribution channel.
     */
    companion object {
        /**
         * The one key used by parameterDistributionChannel, so create, update and submit all send
         * the same query name.
         */
        private const val KEY_DISTRIBUTION_CHANNEL = "distributionChannel"
    }

    /**
     * A member extension that can be used only inside this class's request builders;
     * suspendPostCreateSalesOrder, suspendUpdateSalesOrder and
     * suspendPostSubmitSalesOrderv2salesorderssalesOrderIdsubmit call it.
     */
    internal fun HttpRequestBuilder.parameterDistributionChannel(distributionChannel: String?) {
        // Delegates to the parameter helper imported from api.core, so how a null channel is
        // handled is decided there.
        parameter(KEY_DISTRIBUTION_CHANNEL, distributionChannel)
    }

}
