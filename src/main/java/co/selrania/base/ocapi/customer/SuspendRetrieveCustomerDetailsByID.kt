/*
 * Looks up customer details with a GET to the eidentity endpoint, passing code and redirectUri as
 * query values. Each value is added only when it is non-null, so if both are null the request
 * carries no query values. Failures come back as the value.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

// Returns the response, or the thrown failure as the value
suspend fun HttpClient.suspendRetrieveCustomerDetailsByID(interactor:CustomerInteractor, code : kotlin.String?, redirectUri : kotlin.String?) = try {
    prepareRequest {
        method = HttpMethod.Get
        url("${interactor.baseUrl}/api/customer-service/v1/customer/eidentity")

        code?.let { parameter("code", it.asString()) }
        redirectUri?.let { parameter("redirectUri", it.asString()) }
    }.execute()
} catch (e: Throwable) {
    e
}
