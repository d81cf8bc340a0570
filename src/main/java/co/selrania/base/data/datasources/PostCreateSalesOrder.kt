/*
 * Creates a sales order by POSTing a CreateSalesOrderRequestVo as UTF-8 JSON to the v2 sales
 * orders collection. Every argument except the request body is optional and defaults to null, and
 * each null one is not sent, so callers can name only the ones they need. It returns the response
 * or the caught Throwable.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.sales.CreateSalesOrderRequestVo
import co.selrania.base.util.asString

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

suspend fun SalesApiDataSource.suspendPostCreateSalesOrder(
    distributionChannel: String? = null,
    xClientId: String? = null,
    xsource: String? = null,
    createSalesOrderRequest: CreateSalesOrderRequestVo
): Any = coroutineScope {
    try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url("${baseUrl}/api/sales-service/v2/salesorders")
        // The distribution channel goes through parameterDistributionChannel rather than a header,
        // and when it is null nothing is added.
        if (distributionChannel != null) builder.parameterDistributionChannel(distributionChannel)
        if (xClientId != null) builder.header("X-Client-Id", xClientId.asString())
        if (xsource != null) builder.header("X-source", xsource.asString())
        builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        builder.setBody(createSalesOrderRequest)
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        // failures are returned as the result instead of being thrown
        e
    }
}
