/*
 * Sends a list of product requests as a JSON POST to the sales service's v2 products endpoint and
 * returns whatever the client returns. Any exception from building or sending the request is
 * returned instead of thrown, so callers receive Any and must check its type.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.sales.ManageProductRequest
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
 * Posts the given product requests to the sales service.
 *
 * Returns the response, or the [Throwable] raised while building or executing the request.
 */
public suspend fun SalesApiDataSource.suspendPostManageProductsApiCall(
  client: HttpClient,
  salesOrderId: String?,
  xsource: String?,
  manageProductRequests: List<ManageProductRequest>,
): Any = try {
  client.request {
    method = HttpMethod.Post
    url(baseUrl + "/api/sales-service/v2/products")
    // A null order id leaves this query parameter out entirely rather than sending an empty value.
    salesOrderId?.let { parameter("salesOrderId", it.asString()) }
    xsource?.let { header("X-source", it.asString()) }
    header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
    setBody(manageProductRequests)
  }
} catch (e: Throwable) {
  e
}
