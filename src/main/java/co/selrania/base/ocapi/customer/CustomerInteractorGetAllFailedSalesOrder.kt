/*
 * Builds a GET request for the sales order history under the interactor's baseUrl, with a required
 * status query parameter and optional identity and source headers, then runs it on the given
 * client. The result is the executed response, or the caught Throwable itself in place of a thrown
 * error.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun CustomerInteractor.getAllFailedSalesOrderApiCall(client: HttpClient, status: String, xIdentity: String?, xSource: String?): Any? {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            this.method = HttpMethod.Get
            this.url("${this@getAllFailedSalesOrderApiCall.baseUrl}/api/customer-service/v1/customers/salesorderhistory")
            this.parameter("status", asString(status) )
            // A null header value leaves the header out entirely rather than sending it empty.
            if (xIdentity != null) {
                this.header("X-identity", asString(xIdentity))
            }
            if (xSource != null) {
                this.header("X-source", asString(xSource))
            }
        }, client).execute()
    } catch (e: Throwable) {
        // Callers must check the type of the returned value to tell a failure from a response.
        e
    }
}
