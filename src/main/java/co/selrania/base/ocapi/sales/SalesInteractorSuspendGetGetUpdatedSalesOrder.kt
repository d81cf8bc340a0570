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
 * Gets an updated sales order through the itsme endpoint.
 *
 * @param salesOrderId The sales order id.
 * @param statuses Optional list of statuses, sent as the `statuses` parameter.
 * @param xcustomerAccountId Optional customer account id, sent as the `X-customerAccountId` header.
 * @param xsource Optional source, sent as the `X-source` header.
 * @param xtoken Optional token, sent as the `X-token` header.
 * @return The response, or the [Throwable] if the call failed.
 */
public suspend fun SalesInteractor.suspendGetGetUpdatedSalesOrder(
    client: HttpClient,
    salesOrderId: String,
    statuses: List<String>? = null,
    xcustomerAccountId: String? = null,
    xsource: String? = null,
    xtoken: String? = null,
): Any = runCatching {
    /*
     * PREPARE REQUEST INFO
     */
    val _builder = HttpRequestBuilder()
    _builder.method = HttpMethod.Get
    // Unlike the v1 variant, this uses the itsme path and sends X-customerAccountId and X-token
    // instead of the sales customer headers.
    _builder.url("${baseUrl}/api/sales-service/itsme/v2/salesorders/${salesOrderId}")

    if (statuses != null)
        // The whole list goes through asString and is passed as one value. A null list leaves the
        // parameter out.
        _builder.parameter("statuses", statuses.asString())
    if (xcustomerAccountId != null)
        _builder.header("X-customerAccountId", xcustomerAccountId.asString())
    if (xsource != null)
        _builder.header("X-source", xsource.asString())
    if (xtoken != null)
        _builder.header("X-token", xtoken.asString())


    /*
     * EXECUTE REQUEST
     */
    val _statement = HttpStatement(_builder, client)
    // Failures come back as the Throwable rather than being thrown. Success returns from here
    // directly.
    val _response = _statement.execute()

    /*
     * READ RESPONSE
     */
    return _response
}.fold({ it }, { it })!!
