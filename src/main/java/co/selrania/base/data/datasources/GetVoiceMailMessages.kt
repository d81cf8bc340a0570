package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Gets the voice mail messages of a mobile line.
 * Returns the HTTP response, or the Throwable that was thrown while executing the request.
 *
 * @param productIdentifier The identifier of the mobile line, used in the request path.
 * @param type Sent as the "type" query parameter.
 * @param xsource Sent as the X-source header.
 */

internal suspend fun getVoiceMailMessages(client: HttpClient, source: MobileApiDataSource, productIdentifier: String, type: String?, xsource: String?): Any {
    // Errors come back as the returned Throwable instead of propagating, so the result is either a
    // response or a Throwable.
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Get
            // This is the same v2 voice mail path as the single-message call, without the message
            // ID segment.
            url("${source.baseUrl}/api/mobile-service/v2/mobilesubscriptions/${productIdentifier}/voicemail/messages")
            type?.let {
                parameter(
                    key = "type",
                    value = it.asString(),

                    )
            }
            // Left out when null, like the type parameter above.
            xsource?.let {
                header(
                    "X-source",
                    value = it.asString(),

                    )
            }

        }, client).execute()
    } catch (t: Throwable) {
        t
    }
}
