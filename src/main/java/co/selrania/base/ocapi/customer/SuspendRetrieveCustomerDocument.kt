/*
 * Fetches one document with a GET whose path ends in documentreferenceid, and always sends brand
 * as a query value. Neither argument can be null, so no value is ever skipped. Any failure is
 * returned, not thrown.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

// Returns the response, or the thrown failure as the value
suspend fun HttpClient.suspendRetrieveCustomerDocument(interactor:CustomerInteractor, documentreferenceid : kotlin.String, brand : kotlin.String) = try {
    prepareRequest {
        method = HttpMethod.Get
        url("${interactor.baseUrl}/api/customer-service/v1/documents/$documentreferenceid")

        parameter("brand", brand.asString())
    }.execute()
} catch (e: Throwable) {
    e
}
