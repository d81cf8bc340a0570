/*
 * Posts to the identities/validate path under baseUrl with no body, carrying the identity in an
 * X-identity header, and returns the executed response or the caught Throwable.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun CustomerInteractor.`suspendValidateProfileApiCall`(client: HttpClient,xidentity: String?): Any? {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url(baseUrl+"/api/customer-service/v1/identities/validate")
    // The nullable identity passes through asString before becoming the header value.
    header("X-identity", asString(xidentity))
        }, client).execute()
    } catch (ex: Throwable) {
        // Failures come back as the return value instead of being thrown.
        ex
    }
}
