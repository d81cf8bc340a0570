/*
 * Fetches the usage history of one subscription with a GET request that has no body; the
 * subscription is given by msisdn in the path. As in the sibling calls, the result is either the
 * response or the caught Throwable.
 */
package co.selrania.base.data.datasources

import co.selrania.base.util.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement

import kotlinx.coroutines.coroutineScope

internal suspend fun MobileApiDataSource.suspendGetMobileUsageHistory(
    client: io.ktor.client.HttpClient,
    msisdn: kotlin.String,
    xidentity: kotlin.String?,
    xsource: kotlin.String?,
) = coroutineScope {
    // A failure is returned as the thrown value instead of being rethrown.
    try {
        HttpStatement(HttpRequestBuilder().apply {
            method = io.ktor.http.HttpMethod.Get
            url("$baseUrl/api/mobile-service/v2/mobilesubscriptions/$msisdn/mobileusagehistories")
            // Each optional header is added only when its value is non-null, so a null leaves the
            // header out entirely instead of sending an empty value.
            xidentity?.let {
                header("X-identity", it.asString())
            }
            xsource?.let {
                header("X-source", it.asString())
            }
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
