/*
 * Asks the sales service by GET whether a contract summary can be generated for one sales order.
 * The result is typed Any: either the response from execute or the Throwable caught along the way,
 * so callers must check its type.
 */
package co.selrania.base.data.datasources

import co.selrania.base.util.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.coroutines.coroutineScope

suspend fun SalesApiDataSource.suspendCheckContractSummaryGenerationEligibility(
    /**
     * ID of sales order
     */
    salesorderId: String,
    xsource: String?
): Any = coroutineScope {
    try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("${baseUrl}/api/sales-service/v1/salesorders/${salesorderId}/contractsummary/checkeligibility")
        // With a null xsource the X-source header is left out.
        if (xsource != null) builder.header("X-source", xsource.asString())
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        // failures are returned as the result instead of being thrown
        e
    }
}
