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
 * Gets a single voice mail message of a mobile line.
 * Returns the HTTP response, or the Throwable that was thrown while executing the request.
 *
 * @param productIdentifier The identifier of the mobile line, used in the request path.
 * @param messageid The ID of the voice mail message, used in the request path.
 * @param type Sent as the "type" query parameter.
 * @param xsource Sent as the X-source header.
 */

internal suspend fun getVoiceMailMessage(client: HttpClient, source: MobileApiDataSource, productIdentifier: String, messageid: String, type: String?, xsource: String?): Any {
    // A thrown Throwable becomes the return value, so the caller must tell it apart from a
    // response.
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Get
            // Both productIdentifier and messageid are interpolated as given, so each must already
            // be a valid single path segment.
            url("${source.baseUrl}/api/mobile-service/v2/mobilesubscriptions/${productIdentifier}/voicemail/messages/${messageid}")
            type?.let {
                parameter(
                    key = "type",
                    value = it.asString(),

                    )
            }
            // A null xsource means no X-source header is sent at all.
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
