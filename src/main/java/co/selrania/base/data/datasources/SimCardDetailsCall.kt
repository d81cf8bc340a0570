/*
 * Queries SIM card details with a GET to a fixed path that names no subscription. The msisdn and
 * status filters travel as optional query entries instead, and the result is the response or the
 * caught Throwable.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement

import kotlinx.coroutines.coroutineScope

internal suspend fun MobileApiDataSource.suspendGetSimCardDetails(
    client: io.ktor.client.HttpClient,
    msisdn: kotlin.String?,
    status: kotlin.String?,
    xmsisdn: kotlin.String?,
    xsource: kotlin.String?,
) = coroutineScope {
    // A failure is returned as the thrown value instead of being rethrown.
    try {
        HttpStatement(HttpRequestBuilder().apply {
            method = io.ktor.http.HttpMethod.Get
            url("$baseUrl/api/mobile-service/v2/simdetails")
            // With every argument null, the request goes out as just baseUrl plus the path. Each
            // non-null value adds exactly one query entry or header.
            msisdn?.let {
                parameter("msisdn", it.asString())
            }
            status?.let {
                parameter("status", it.asString())
            }
            xmsisdn?.let {
                header("X-msisdn", it.asString())
            }
            xsource?.let {
                header("X-source", it.asString())
            }
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
