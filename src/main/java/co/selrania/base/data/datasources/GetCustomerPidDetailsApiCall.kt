/*
 * Sends a GET for one identity's details under the customer service base URL. It returns either
 * the HttpResponse or the caught Throwable as Any, so callers must check which one they received.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the HttpResponse, or the Throwable the request failed with.
suspend fun getCustomerPidDetailsApiCall(
    client: HttpClient,
    source: CustomerApiDataSource,
    pid: String?,
): Any {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Get
            // The pid is used twice: as the last path segment here and, when it is non-null, as
            // the X-identity header below.
            url(source.baseUrl + "/api/customer-service/v1/identities" + "/" + pid)
            parameter("includetransferrequest", true)
            if (pid != null) header("X-identity", pid.asString())
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
