/*
 * Reads pay-by-mobile service info for the subscription named by msisdn with a GET, returning the
 * response or the caught Throwable. Optional identity and source values travel as request headers.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/** Executes the request; a failure is returned instead of thrown. */
suspend fun suspendRetrieveServiceInfoApiCall(
  httpClient: HttpClient,
  interactor: MobileInteractor,
  msisdn: String,
  xidentity: String?,
  xsource: String?
): Any? =
    try {
      val builder = HttpRequestBuilder().apply {
        this.method = HttpMethod.Get
        url("${interactor.baseUrl}/api/mobile-service/v1/mobilesubscriptions/${msisdn}/paybymobile/serviceinfo")
        // Each header is sent only when its argument is non-null, so either, both or neither may
        // appear.
        if (xidentity != null) header("X-identity", xidentity.asString())
        if (xsource != null) header("X-source", xsource.asString())
      }
      HttpStatement(builder, httpClient).execute()
    } catch (e: Throwable) {
      e
    }
