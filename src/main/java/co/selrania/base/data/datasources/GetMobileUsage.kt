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
 * Gets the mobile usage of a mobile line.
 * Returns the HTTP response, or the Throwable that was thrown while executing the request.
 *
 * @param msisdn The MSISDN of the mobile line, used in the request path.
 * @param lineidentifier Sent as the "lineidentifier" query parameter.
 * @param type Sent as the "type" query parameter.
 * @param xidentity Sent as the X-identity header.
 * @param xsource Sent as the X-source header.
 */

internal suspend fun getMobileUsage(client: HttpClient, source: MobileApiDataSource, msisdn: String, lineidentifier: String?, type: String?, xidentity: String?, xsource: String?): Any {
    // Any failure while building or sending the request is caught and returned, not thrown, so
    // callers must check whether the result is a response or a Throwable.
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Get
            // This endpoint uses v3 of the mobile service, unlike the v2 voice mail and
            // subscription calls beside it.
            url("${source.baseUrl}/api/mobile-service/v3/mobilesubscriptions/${msisdn}/usages")
            // A null value leaves the parameter out entirely rather than sending it empty.
            lineidentifier?.let {
                parameter(
                    key = "lineidentifier",
                    value = it.asString(),

                    )
            }
            type?.let {
                parameter(
                    key = "type",
                    value = it.asString(),

                    )
            }
            xidentity?.let {
                header(
                    "X-identity",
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
