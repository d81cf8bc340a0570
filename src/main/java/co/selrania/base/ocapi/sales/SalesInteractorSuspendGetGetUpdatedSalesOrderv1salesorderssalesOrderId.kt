package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Gets an updated sales order.
 *
 * @param salesOrderId The sales order id.
 * @param statuses Optional list of statuses, sent as the `statuses` parameter.
 * @param xsalescustomerid Optional sales customer id, sent as the `X-salescustomerid` header.
 * @param xsalesordertoken Optional sales order token, sent as the `X-salesordertoken` header.
 * @param xsource Optional source, sent as the `X-source` header.
 * @return The response, or the [Throwable] if the call failed.
 */
public suspend fun SalesInteractor.suspendGetGetUpdatedSalesOrderv1salesorderssalesOrderId(
    client: HttpClient,
    salesOrderId: String,
    statuses: List<String>? = null,
    xsalescustomerid: String? = null,
    xsalesordertoken: String? = null,
    xsource: String? = null,
): Any = runCatching {
    /*
     * PREPARE REQUEST INFO
     */
    val _builder = HttpRequestBuilder()
    _builder.method = HttpMethod.Get
    // salesOrderId is interpolated into the path unchanged, so it must be a single segment.
    _builder.url("${baseUrl}/api/sales-service/v1/salesorders/${salesOrderId}")

    if (statuses != null)
        // The list is turned into a single value by asString. A null list omits statuses entirely.
        _builder.parameter("statuses", statuses.asString())
    // Each null header is skipped rather than sent empty.
    if (xsalescustomerid != null)
        _builder.header("X-salescustomerid", xsalescustomerid.asString())
    if (xsalesordertoken != null)
        _builder.header("X-salesordertoken", xsalesordertoken.asString())
    if (xsource != null)
        _builder.header("X-source", xsource.asString())


    /*
     * EXECUTE REQUEST
     */
    val _statement = HttpStatement(_builder, client)
    // A thrown exception is returned as its Throwable. A successful response leaves the function
    // directly through the return below.
    val _response = _statement.execute()

    /*
     * READ RESPONSE
     */
    return _response
}.fold({ it }, { it })!!
