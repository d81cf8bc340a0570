package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.product.ProductBrand
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Checks whether the given number is eligible for port-in.
 *
 * Returns the response, or the [Throwable] raised while building or executing the request.
 */
public suspend fun SalesApiDataSource.suspendValidatePortInMsisdnApiCall(
  client: HttpClient,
  portInMsisdn: String,
): Any = try {
  client.request {
    method = HttpMethod.Get
    url(baseUrl + "/api/sales-service/v1/salesorders/port-in/eligibility")
    // Brand is always BASE here and cannot be chosen by the caller.
    parameter("brand", ProductBrand.BASE.value)
    // Both values are always sent, unlike the nullable parameters of the other calls.
    parameter("msisdn", portInMsisdn)
  }
} catch (e: Throwable) {
  e
}
