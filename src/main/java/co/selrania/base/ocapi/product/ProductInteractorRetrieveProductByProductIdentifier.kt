/*
 * Loads a single product by its identifier with GET, optionally limiting the returned fields and
 * product type through query parameters and passing identity and source headers.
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
suspend fun retrieveProductByProductIdentifier(client: HttpClient, interactor: ProductInteractor,
        productIdentifier: String, fields: String?, producttype: String?, xidentity: String?,
        xsource: String?
) = try {
  HttpStatement(HttpRequestBuilder().apply {
    method = HttpMethod.Get
    url("${interactor.baseUrl}/api/product-service/v1/products/$productIdentifier")
    // Each null argument is skipped, so the server sees only the filters actually given.
    if (fields != null) parameter("fields", fields.asString())
    if (producttype != null) parameter("producttype", producttype.asString())
    if (xidentity != null) header("X-identity", xidentity.asString())
    if (xsource != null) header("X-source", xsource.asString())
  }, client).execute()
} catch (throwable: Throwable) {
  // Returning the caught throwable as the value makes the inferred return type Any.
  throwable
}
