/*
 * Sends a GET for one phone number pool, with rangeId placed straight into the URL path, and adds
 * the X-source header only when xSource is non-null.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun CustomerInteractor.getAllPhoneNumberApiCall(client: HttpClient, rangeId: String, xSource: String?): Any? {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            this.method = HttpMethod.Get
            this.url("${this@getAllPhoneNumberApiCall.baseUrl}/api/customer-service/v1/phonenumberpool/${rangeId}")
            if (xSource != null) {
                this.header("X-source", asString(xSource))
            }
        }, client).execute()
    } catch (e: Throwable) {
        // Any Throwable raised while building or executing the request is returned as the value,
        // not rethrown.
        e
    }
}
