package co.selrania.base.data.datasources

import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Submits the sales order with the given id.
 *
 * Returns the response, or the [Throwable] raised while building or executing the request.
 */
public suspend fun SalesApiDataSource.suspendPostSubmitSalesOrderApiCall(
  client: HttpClient,
  salesOrderId: String,
  distributionChannel: String?,
  xsource: String?,
): Any = try {
  client.request {
    method = HttpMethod.Post
    url(baseUrl + "/api/sales-service/v2/salesorders/" + salesOrderId + "/submit")
    // A null channel or source is left out of the request; only non-null values are added.
    distributionChannel?.let { parameterDistributionChannel(it) }
    xsource?.let { header("X-source", it.asString()) }
  }
} catch (e: Throwable) {
  // Returned, not thrown, so the result is either the response or this Throwable.
  e
}
