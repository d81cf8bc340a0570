/*
 * Fetches voicemail settings for one subscription with a GET whose path embeds productIdentifier,
 * adding a type query parameter and an X-source header only when those arguments are non-null.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun HttpClient.getMobileSettingsApiCall(
    interactor: MobileInteractor,
    productIdentifier: String,
    type: String?,
    xsource: String?
): Any = try {
    HttpStatement(HttpRequestBuilder().apply {
        this.method = HttpMethod.Get
        this.url("${interactor.baseUrl}/api/mobile-service/v2/mobilesubscriptions/$productIdentifier/voicemail/settings")
        type?.let { parameter("type", it.asString()) }
        xsource?.let { header("X-source", it.asString()) }
    }, this@getMobileSettingsApiCall).execute()
} catch (e: Throwable) {
    // Any Throwable from building or executing the request becomes the return value, so the Any
    // result is either the response or the error object.
    e
}
