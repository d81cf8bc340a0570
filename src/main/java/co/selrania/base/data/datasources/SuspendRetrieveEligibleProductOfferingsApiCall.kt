/*
 * Requests the eligible product offerings with a GET, narrowed by an optional distribution
 * channel, identifier and product type. It returns the HttpResponse, or the caught Throwable
 * instead of throwing it.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the thrown error instead of rethrowing it.
internal suspend fun suspendRetrieveEligibleProductOfferingsApiCall(
    client: HttpClient,
    dataSource: ProductApiDataSource,
    distributionchannel: kotlin.String?,
    identifier: kotlin.String?,
    producttype: kotlin.String?,
    xsource: kotlin.String?
): Any {
    return try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url(
            dataSource.baseUrl +
                "/api/product-service/v1/products/eligibleproducts"
        )
        // Each filter is added only when it is not null, so when all three are omitted the request
        // adds no query parameters of its own.
        if (distributionchannel != null) builder.parameter(
            "distributionchannel",
            distributionchannel.asString()
        )
        if (identifier != null) builder.parameter("identifier", identifier.asString())
        if (producttype != null) builder.parameter("producttype", producttype.asString())
        if (xsource != null) builder.header("X-source", xsource.asString())
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        // Catching Throwable rather than Exception means that errors as well as exceptions come
        // back as the return value.
        e
    }
}
