/*
 * Sends a POST to the sales service's characteristics validation endpoint for one sales order,
 * with the optional vo as a UTF-8 JSON body. Any Throwable raised while building or executing the
 * request is returned in place of the response, so callers must check the type of the returned
 * Any.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.sales.OrderItemCharecteristicsVo
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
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

// Returns the response, or the Throwable that was raised instead of throwing it.
internal suspend inline fun validateSalesOrderRequest(
    client: HttpClient,
    dataSource: SalesApiDataSource,
    salesOrderId: String,
    xSource: String?,
    vo: OrderItemCharecteristicsVo?
): Any {
    return try {
        HttpStatement(
            HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url("${dataSource.baseUrl}/api/sales-service/v2/salesorders/$salesOrderId/characteristics/validation")
                // The X-source header is added only when xSource is non-null.
                xSource?.let { header("X-source", it.asString()) }
                header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
                setBody(vo)
            },
            client
        ).execute()
    } catch (e: Throwable) {
        e
    }
}
