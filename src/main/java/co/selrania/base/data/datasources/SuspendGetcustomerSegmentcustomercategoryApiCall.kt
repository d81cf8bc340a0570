/*
 * Requests the segment of one product with a GET whose path puts msisdn between the products
 * collection and a trailing segment part.
 */
package co.selrania.base.data.datasources

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the HttpResponse, or the Throwable the request failed with.
suspend fun suspendGetcustomerSegmentcustomercategoryApiCall(
    client: HttpClient,
    source: CustomerApiDataSource,
    msisdn: String?,
): Any {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Get
            // For example, msisdn 555 gives baseUrl followed by
            // /api/customer-service/v1/customer-account/products/555/segment.
            url(source.baseUrl + "/api/customer-service/v1/customer-account/products" + "/" + msisdn + "/segment")
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
