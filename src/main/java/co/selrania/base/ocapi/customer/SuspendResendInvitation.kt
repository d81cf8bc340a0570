/*
 * Asks the customer service, with a POST and no body, to resend the invitation for the identity
 * whose id is placed in the URL path. Each header is added only when its argument is non-null. A
 * failure comes back as the value and is not thrown.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

// Returns the response, or the thrown failure as the value
suspend fun HttpClient.suspendResendInvitation(interactor:CustomerInteractor, identityid : kotlin.String, xidentity : kotlin.String?, xsource : kotlin.String?) = try {
    prepareRequest {
        method = HttpMethod.Post
        url("${interactor.baseUrl}/api/customer-service/v1/identities/$identityid/invitations")

        xidentity?.let { header(key = "X-identity", value = it.asString()) }
        xsource?.let { header(key = "X-source", value = it.asString()) }
    }.execute()
} catch (e: Throwable) {
    e
}
