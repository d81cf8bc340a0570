/*
 * Requests the system record of one product with a GET whose path puts productIdentifier between
 * the products collection and a trailing system segment.
 */
package co.selrania.base.data.datasources

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the HttpResponse, or the Throwable the request failed with.
suspend fun suspendGetSystemApiCall(
    client: HttpClient,
    source: CustomerApiDataSource,
    productIdentifier: String?,
): Any {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Get
            // For example, identifier 42 gives baseUrl followed by
            // /api/customer-service/v1/customer-account/products/42/system.
            url(source.baseUrl + "/api/customer-service/v1/customer-account/products" + "/" + productIdentifier + "/system")
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
