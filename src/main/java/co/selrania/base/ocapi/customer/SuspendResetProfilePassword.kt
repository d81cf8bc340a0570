/*
 * Requests a password reset with a bodyless POST to the profile resetpassword endpoint, passing
 * alias as a query value. The alias cannot be null, so it is always added. Any failure is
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
suspend fun HttpClient.suspendResetProfilePassword(interactor:CustomerInteractor, alias : kotlin.String) = try {
    prepareRequest {
        method = HttpMethod.Post
        url("${interactor.baseUrl}/api/customer-service/v1/profile/resetpassword")

        parameter("alias", alias.asString())
    }.execute()
} catch (e: Throwable) {
    e
}
