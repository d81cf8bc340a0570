/*
 * Sends a bodiless POST, with no content type, to the sendpin endpoint under one subscription's
 * voicemail path. The optional type query entry and X-source header are sent only when non-null.
 * The result is the response or the caught Throwable.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement

import kotlinx.coroutines.coroutineScope

internal suspend fun MobileApiDataSource.suspendPostSendPin(
    client: io.ktor.client.HttpClient,
    productIdentifier: kotlin.String,
    `type`: kotlin.String?,
    xsource: kotlin.String?,
) = coroutineScope {
    // A failure is returned as the thrown value instead of being rethrown.
    try {
        HttpStatement(HttpRequestBuilder().apply {
            method = io.ktor.http.HttpMethod.Post
            // Only productIdentifier varies in this path.
            url("$baseUrl/api/mobile-service/v2/mobilesubscriptions/$productIdentifier/voicemail/sendpin")
            `type`?.let {
                parameter("type", it.asString())
            }
            xsource?.let {
                header("X-source", it.asString())
            }
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
