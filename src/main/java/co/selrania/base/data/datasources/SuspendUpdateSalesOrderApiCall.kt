/*
 * Sends an order as a JSON PUT to the v2 sales order endpoint for the given id. Optional query
 * parameters and the X-source header are added only when their arguments are non-null. Exceptions
 * are returned as the result instead of thrown, so callers get Any and must tell a response apart
 * from a Throwable.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.sales.OrderVo
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

/**
 * Updates the sales order with the given id.
 *
 * Returns the response, or the [Throwable] raised while building or executing the request.
 */
public suspend fun SalesApiDataSource.suspendUpdateSalesOrderApiCall(
  client: HttpClient,
  salesOrderId: String,
  distributionChannel: String?,
  manualAddress: Boolean?,
  statuses: List<*>?,
  xsource: String?,
  orderVo: OrderVo,
): Any = try {
  client.request {
    method = HttpMethod.Put
    url(baseUrl + "/api/sales-service/v2/salesorders/" + salesOrderId)
    distributionChannel?.let { parameterDistributionChannel(it) }
    manualAddress?.let { parameter("manualAddress", it.asString()) }
    // The whole statuses list becomes a single parameter value through asString, rather than one
    // parameter per entry.
    statuses?.let { parameter("statuses", it.asString()) }
    xsource?.let { header("X-source", it.asString()) }
    header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
    setBody(orderVo)
  }
} catch (e: Throwable) {
  e
}
