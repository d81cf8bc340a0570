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
 * Gets the voice mail settings of a mobile line.
 * Returns the HTTP response, or the Throwable that was thrown while executing the request.
 *
 * @param productIdentifier The identifier of the mobile line, used in the request path.
 * @param type Sent as the "type" query parameter.
 * @param xsource Sent as the X-source header.
 */

internal suspend fun getSettings(client: HttpClient, source: MobileApiDataSource, productIdentifier: String, type: String?, xsource: String?): Any {
    // Failures are returned rather than thrown, so the caller gets either a response or a
    // Throwable in the same Any.
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Get
            url("${source.baseUrl}/api/mobile-service/v2/mobilesubscriptions/${productIdentifier}/voicemail/settings")
            // A null type leaves out the query parameter. The X-source header below is handled the
            // same way.
            type?.let {
                parameter(
                    key = "type",
                    value = it.asString(),

                    )
            }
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
