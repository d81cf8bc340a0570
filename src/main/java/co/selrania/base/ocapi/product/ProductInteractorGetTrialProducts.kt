/*
 * Fetches a product's trial offerings by GET, adding the optional product-type query parameter and
 * X-source header only when they are supplied.
 */
package co.selrania.base.ocapi.product

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the thrown error instead of propagating it.
suspend fun getTrialProducts(client: HttpClient, interactor: ProductInteractor,
        productIdentifier: String, productType: String?, xsource: String?
) = try {
  // The statement runs at once, so sending happens inside the try and network failures land in the
  // catch.
  HttpStatement(HttpRequestBuilder().apply {
    method = HttpMethod.Get
    url("${interactor.baseUrl}/api/product-service/v1/products/$productIdentifier/trials")
    // A null productType leaves the query parameter out entirely.
    if (productType != null) parameter("productType",
            productType.asString())
    if (xsource != null) header("X-source", xsource.asString())
  }, client).execute()
} catch (throwable: Throwable) {
  throwable
}
