/*
 * Sends a bare GET for the easy switch ids, with no headers or body of its own, and returns either
 * the response or the throwable that stopped it.
 */
package co.selrania.base.ocapi.customer

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the failure instead of throwing it.
internal suspend fun CustomerInteractor.fetchEasySwitchIdsRequest(client: HttpClient,):
    Any = try {
  val builder = HttpRequestBuilder().apply {
    method = HttpMethod.Get
    url(baseUrl + "/api/customer-service/v1/customers/easyswitchids")
  }
  HttpStatement(builder, client).execute()
} catch (ex: Throwable) {
  ex
}
