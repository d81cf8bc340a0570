/*
 * Requests usage records for one subscription from the v3 mobile-service endpoint, with msisdn
 * placed in the path rather than in the query string as in the call-block options call.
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

suspend fun HttpClient.getMobileUsageApiCall(
    interactor: MobileInteractor,
    msisdn: String,
    lineidentifier: String?,
    type: String?,
    xidentity: String?,
    xsource: String?
): Any = try {
    HttpStatement(HttpRequestBuilder().apply {
        this.method = HttpMethod.Get
        this.url("${interactor.baseUrl}/api/mobile-service/v3/mobilesubscriptions/$msisdn/usages")
        // Each optional argument is skipped when null, so a call with only msisdn sends no query
        // string and no extra headers.
        lineidentifier?.let { parameter("lineidentifier", it.asString()) }
        type?.let { parameter("type", it.asString()) }
        xidentity?.let { header("X-identity", it.asString()) }
        xsource?.let { header("X-source", it.asString()) }
    }, this@getMobileUsageApiCall).execute()
} catch (e: Throwable) {
    // The error is returned instead of rethrown, so the caller tells failure from success by the
    // runtime type of the result.
    e
}
