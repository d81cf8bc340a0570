/*
 * Sends a DELETE for one identity, with its id in the path and the identity and source in
 * X-identity and X-source headers, and no body. Any throwable comes back as the result in place of
 * the response.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the failure instead of throwing it.
internal suspend fun CustomerInteractor.deleteUserProfileRequest(
    client: HttpClient,
    identityId: String,
    xidentity: String,
    xsource: String,
): Any =
    try {
      val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Delete
        url(baseUrl + "/api/customer-service/v1/identities/$identityId")
        header("X-identity", xidentity.asString())
        header("X-source", xsource.asString())
      }
      HttpStatement(builder, client).execute()
    } catch (ex: Throwable) {
      ex
    }
