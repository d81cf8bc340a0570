/*
 * Requests the split bill profiles with a GET under baseUrl. Unlike the sales order call, status
 * is optional here, so a null status sends no query parameter and a null xSource sends no header.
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

suspend fun CustomerInteractor.getSplitBillProfilesApiCall(client: HttpClient, status: String?, xSource: String?): Any? {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            this.method = HttpMethod.Get
            this.url("${this@getSplitBillProfilesApiCall.baseUrl}/api/customer-service/v1/customers/split-bill-profiles")
            if (status != null) {
                this.parameter("status", asString(status) )
            }
            if (xSource != null) {
                this.header("X-source", asString(xSource))
            }
        }, client).execute()
    } catch (e: Throwable) {
        // The caught Throwable is returned in place of the response, so the result may be either.
        e
    }
}
