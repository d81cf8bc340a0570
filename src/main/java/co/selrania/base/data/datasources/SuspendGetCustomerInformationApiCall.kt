/*
 * Sends a plain GET to the customers endpoint with no query parameters or headers of its own,
 * returning the response or the Throwable that building or executing the request threw.
 */
package co.selrania.base.data.datasources

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the HttpResponse, or the Throwable the request failed with.
suspend fun suspendGetCustomerInformationApiCall(
    client: HttpClient,
    source: CustomerApiDataSource,
): Any {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Get
            url(source.baseUrl + "/api/customer-service/v1/customers")
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
