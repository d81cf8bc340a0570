/*
 * Requests a pay-by-mobile company by id with a GET, optionally narrowed by serviceId, and returns
 * the response or the caught Throwable.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/** Executes the request; a failure is returned instead of thrown. */
suspend fun suspendRetrieveCompaniesAuthorizedApiCall(
  httpClient: HttpClient,
  interactor: MobileInteractor,
  companyId: String,
  serviceId: String?
): Any? =
    try {
      val builder = HttpRequestBuilder().apply {
        this.method = HttpMethod.Get
        url("${interactor.baseUrl}/api/mobile-service/v1/paybymobile/companies/${companyId}")
        if (serviceId != null) parameter("serviceId", serviceId.asString())
      }
      // execute() runs the built request on the supplied client; its response is the successful
      // result of this function.
      HttpStatement(builder, httpClient).execute()
    } catch (e: Throwable) {
      e
    }
