/*
 * Fetches contact details from the v2 contact details endpoint, passing msisdn as a query
 * parameter and identity and source as headers. It returns the response or the caught Throwable.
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

// Returns the HttpResponse, or the Throwable the request failed with.
suspend fun suspendGetRetrieveCustomerContactApiCall(
    client: HttpClient,
    source: CustomerApiDataSource,
    msisdn: String?,
    xidentity: String?,
    xsource: String?,
): Any {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Get
            url(source.baseUrl + "/api/customer-service/v2/contactdetails")
            // msisdn is sent only when isPidEnabled() is false and msisdn is non-null; when it is
            // true, a given msisdn is dropped and only the headers go out.
            if(!source.isPidEnabled()) if (msisdn != null) parameter("msisdn", msisdn.asString())
            if (xidentity != null) header("X-identity", xidentity.asString())
            if (xsource != null) header("X-source", xsource.asString())
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
