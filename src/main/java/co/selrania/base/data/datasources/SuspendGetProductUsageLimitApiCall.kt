/*
 * Sends a GET for a product's usage limits, with the identifier type and the product identifier
 * placed as path segments. It returns the HttpResponse, or the caught Throwable instead of
 * throwing it.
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
internal suspend fun suspendGetProductUsageLimitApiCall(
    client: HttpClient,
    dataSource: ProductApiDataSource,
    identifierType: kotlin.String?,
    productIdentifier: kotlin.String?,
    type_: kotlin.String?,
    xsource: kotlin.String?
): Any {
    return try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        // Both path values are joined into the URL exactly as given, with no encoding step here,
        // so a slash inside either one would add a path segment.
        builder.url(
            dataSource.baseUrl +
                "/api/product-service/v1/products/" + identifierType + "/" + productIdentifier + "/usagelimits"
        )
        // The type filter goes in the query string, while X-source travels as a header.
        if (type_ != null) builder.parameter("type", type_.asString())
        if (xsource != null) builder.header("X-source", xsource.asString())
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        e
    }
}
