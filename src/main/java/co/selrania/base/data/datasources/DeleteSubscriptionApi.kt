/*
 * Issues a DELETE for one pay-by-mobile subscription, identified by serviceId, on the msisdn's
 * mobile subscription, with companyId and sku in the query string. X-identity and X-source headers
 * are added only when non-null, and no body is set. The result is the HttpResponse, or the
 * Throwable caught while building or executing.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.to32
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Failures are returned as the Throwable instead of being thrown.
internal suspend fun MobileApiDataSource.deleteSubscriptionApi(
  client: HttpClient,
  msisdn: String,
  serviceId: String,
  companyId: String,
  sku: String,
  xidentity: String?,
  xsource: String?,
): Any {
  return try {
    HttpRequestBuilder().apply {
        method = HttpMethod.Delete
        url(
          {
            var result =
              "$baseUrl/api/mobile-service/v1/mobilesubscriptions/${msisdn.to32()}/paybymobile/subscriptions/$serviceId?companyId=$companyId&sku=$sku"
            result
          }()
        )
        xidentity?.let {
          header("X-identity", it.asString())
        }
        xsource?.let {
          header("X-source", it.asString())
        }
      }
      .let { HttpStatement(it, client) }
      .execute()
  } catch (e: Throwable) {
    e
  }
}
