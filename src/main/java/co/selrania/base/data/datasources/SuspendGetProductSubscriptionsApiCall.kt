/*
 * Sends a GET for product subscriptions filtered by one product type. It returns either the Ktor
 * HttpResponse or the caught Throwable, so callers must check the type of the result. The request
 * is built step by step on one HttpRequestBuilder and then run once through HttpStatement.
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
internal suspend fun suspendGetProductSubscriptionsApiCall(
    client: HttpClient,
    dataSource: ProductApiDataSource,
    xidentity: kotlin.String?,
    xsource: kotlin.String?,
    productType: co.selrania.base.data.models.product.ProductType
): Any {
    return try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url(dataSource.baseUrl + "/api/product-service/v1/product-subscriptions")
        if (xidentity != null) builder.header("X-identity", xidentity.asString())
        if (xsource != null) builder.header("X-source", xsource.asString())
        // The producttypes query parameter is always added because productType cannot be null,
        // while the two headers above appear only when they are given.
        builder.parameter("producttypes", productType.value)
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        e
    }
}
