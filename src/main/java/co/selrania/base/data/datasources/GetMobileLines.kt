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
 * Gets the mobile lines of a customer.
 * Returns the HTTP response, or the Throwable that was thrown while executing the request.
 *
 * @param status Sent as the "status" query parameter.
 * @param xidentity Sent as the X-identity header.
 * @param xmsisdn Sent as the X-msisdn header.
 * @param xsource Sent as the X-source header.
 * @param xuserType Sent as the X-userType header.
 */

internal suspend fun getMobileLines(client: HttpClient, source: MobileApiDataSource, status: List<String>?, xidentity: String?, xmsisdn: String?, xsource: String?, xuserType: String?): Any {
    // Any Throwable from the request is returned instead of thrown. Callers receive either a
    // response or that Throwable.
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Get
            // Unlike the other calls, this path carries no line identifier. Only the status
            // parameter and the headers below vary per request.
            url("${source.baseUrl}/api/mobile-service/v2/subscriptions")
            // asString turns the whole list into one value, sent as a single "status" parameter
            // rather than one per element. A null list omits it.
            status?.let {
                parameter(
                    key = "status",
                    value = it.asString(),

                    )
            }
            xidentity?.let {
                header(
                    "X-identity",
                    value = it.asString(),

                    )
            }
            xmsisdn?.let {
                header(
                    "X-msisdn",
                    value = it.asString(),

                    )
            }
            xsource?.let {
                header(
                    "X-source",
                    value = it.asString(),

                    )
            }
            xuserType?.let {
                header(
                    "X-userType",
                    value = it.asString(),

                    )
            }

        }, client).execute()
    } catch (t: Throwable) {
        t
    }
}
