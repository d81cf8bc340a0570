/*
 * Asks the sales service by POST, with no body, to generate the contract summary of one sales
 * order. It uses the same path as the eligibility check without its last segment, and it returns
 * either the response or the caught Throwable.
 */
package co.selrania.base.data.datasources

import co.selrania.base.util.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.coroutines.coroutineScope

suspend fun SalesApiDataSource.suspendGenerateContractSummary(
    /**
     * ID of sales order
     */
    salesorderId: String,
    xsource: String?
): Any = coroutineScope {
    try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url("${baseUrl}/api/sales-service/v1/salesorders/${salesorderId}/contractsummary")
        // The header is sent only when xsource is non-null.
        if (xsource != null) builder.header("X-source", xsource.asString())
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        // failures are returned as the result instead of being thrown
        e
    }
}
