/*
 * Requests the pay-by-mobile subscriptions for one msisdn with a GET and returns the response or
 * the caught Throwable.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.ocapi.core.model.to32
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/** Executes the request; a failure is returned instead of thrown. */
suspend fun suspendRetrieveSubscriptionsApiCall(
  httpClient: HttpClient,
  interactor: MobileInteractor,
  msisdn: String
): Any? =
    try {
      val builder = HttpRequestBuilder().apply {
        this.method = HttpMethod.Get
        // The msisdn goes through to32() before entering the path, and this request sends no
        // headers or query parameters.
        url("${interactor.baseUrl}/api/mobile-service/v1/mobilesubscriptions/${msisdn.to32()}/paybymobile/subscriptions")
      }
      HttpStatement(builder, httpClient).execute()
    } catch (e: Throwable) {
      e
    }
