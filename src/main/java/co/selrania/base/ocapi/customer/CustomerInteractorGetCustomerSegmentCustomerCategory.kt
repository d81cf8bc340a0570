/*
 * Fetches the segment of one customer account product with a bare GET, with msisdn inserted as a
 * path segment under baseUrl; no headers or query parameters are set, and errors come back as the
 * return value.
 */
package co.selrania.base.ocapi.customer

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun CustomerInteractor.getCustomerSegmentCustomerCategoryApiCall(client: HttpClient, msisdn: String): Any? {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            this.method = HttpMethod.Get
            this.url("${this@getCustomerSegmentCustomerCategoryApiCall.baseUrl}/api/customer-service/v1/customer-account/products/${msisdn}/segment")
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
