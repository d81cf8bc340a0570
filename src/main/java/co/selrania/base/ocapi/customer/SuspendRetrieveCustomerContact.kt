/*
 * Fetches the customer's contact details with a GET on the itsme v2 path, while the neighbouring
 * calls use v1 paths. The X-source header is sent only when xsource is non-null. Any failure is
 * returned as the value.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

// Returns the response, or the thrown failure as the value
suspend fun HttpClient.suspendRetrieveCustomerContact(interactor:CustomerInteractor, xsource : kotlin.String?) = try {
    prepareRequest {
        method = HttpMethod.Get
        url("${interactor.baseUrl}/api/customer-service/itsme/v2/contactdetails")

        xsource?.let { header(key = "X-source", value = it.asString()) }
    }.execute()
} catch (e: Throwable) {
    e
}
