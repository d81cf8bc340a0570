/*
 * Sends a GET for one product's top-up payment eligibility, built from the interactor's base URL
 * with the identifier placed directly into the path.
 */
package co.selrania.base.ocapi.product

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the thrown error instead of propagating it.
suspend fun getTopupPaymentEligibility(client: HttpClient, interactor: ProductInteractor,
        identifier: String
) = try {
  HttpStatement(HttpRequestBuilder().apply {
    method = HttpMethod.Get
    url("${interactor.baseUrl}/api/product-service/v1/products/$identifier/topup-payment-eligibility")
  }, client).execute()
} catch (throwable: Throwable) {
  // Returning the error makes the inferred return type Any, so callers must check which one they
  // got.
  throwable
}
