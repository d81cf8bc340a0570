package co.selrania.base.ocapi.sales

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Generates the contract summary of a sales order.
 *
 * @param salesorderId The sales order id.
 * @param xsource Optional source, sent as the `X-source` header.
 * @return The response, or the [Throwable] if the call failed.
 */
public suspend fun SalesInteractor.suspendGenerateContractSummary(
    client: HttpClient,
    salesorderId: String,
    xsource: String? = null,
): Any = runCatching {
    /*
     * PREPARE REQUEST INFO
     */
    val _builder = HttpRequestBuilder()
    // This POST has no body and no Content-Type. Only the optional X-source header is added.
    _builder.method = HttpMethod.Post
    _builder.url("${baseUrl}/api/sales-service/v1/salesorders/${salesorderId}/contractsummary")

    if (xsource != null)
        _builder.header("X-source", xsource.asString())


    /*
     * EXECUTE REQUEST
     */
    val _statement = HttpStatement(_builder, client)
    // A successful response returns from here directly. Any exception comes back as its Throwable
    // rather than being thrown.
    val _response = _statement.execute()

    /*
     * READ RESPONSE
     */
    return _response
}.fold({ it }, { it })!!
