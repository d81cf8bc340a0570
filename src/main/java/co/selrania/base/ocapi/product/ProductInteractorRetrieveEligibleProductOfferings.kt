/*
 * Queries eligible product offerings by GET, narrowing results with optional distribution channel,
 * identifier and product type query parameters. Each filter and the X-source header is added only
 * when non-null, so a call with all nulls requests the bare endpoint.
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
suspend fun retrieveEligibleProductOfferings(client: HttpClient, interactor: ProductInteractor,
        distributionchannel: String?, identifier: String?, producttype: String?, xsource: String?
) = try {
  HttpStatement(HttpRequestBuilder().apply {
    method = HttpMethod.Get
    url("${interactor.baseUrl}/api/product-service/v1/products/eligibleproducts")
    // These query keys are all lowercase, unlike the camelCase productType key on the trials
    // endpoint.
    if (distributionchannel != null) parameter("distributionchannel",
            distributionchannel.asString())
    if (identifier != null) parameter("identifier", identifier.asString())
    if (producttype != null) parameter("producttype", producttype.asString())
    if (xsource != null) header("X-source", xsource.asString())
  }, client).execute()
} catch (throwable: Throwable) {
  throwable
}
