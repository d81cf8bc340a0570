/*
 * Sends a partial update of one sales order by PATCH to the v2 sales orders endpoint, with the
 * OrderVo as a JSON body. Unlike the contract summary calls, it takes no X-source header, and it
 * returns either the response or the caught Throwable.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.sales.OrderVo

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset

import java.nio.charset.Charset

import kotlinx.coroutines.coroutineScope

suspend fun SalesApiDataSource.suspendPatchSalesOrder(
    /**
     * ID of sales order
     */
    salesOrderId: String,
    orderVo: OrderVo
): Any = coroutineScope {
    try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Patch
        builder.url("${baseUrl}/api/sales-service/v2/salesorders/${salesOrderId}")
        builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // The Content-Type set above marks the serialized orderVo as UTF-8 JSON for the server.
        builder.setBody(orderVo)
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        // failures are returned as the result instead of being thrown
        e
    }
}
