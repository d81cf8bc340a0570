/*
 * Sends a GET for call-block options to the mobile service at interactor.baseUrl, adding the
 * msisdn query parameter and the X-msisdn and X-source headers only for arguments that are
 * non-null. It returns the response from execute(), or the caught Throwable itself on any failure,
 * so callers must check the result's type.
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

suspend fun HttpClient.getMobileBarringSettingApiCall(
    interactor: MobileInteractor,
    msisdn: String?,
    xmsisdn: String?,
    xsource: String?
): Any = try {
    HttpStatement(HttpRequestBuilder().apply {
        this.method = HttpMethod.Get
        this.url("${interactor.baseUrl}/api/mobile-service/v2/callblockoptions")
        msisdn?.let { parameter("msisdn", it.asString()) }
        xmsisdn?.let { header("X-msisdn", it.asString()) }
        xsource?.let { header("X-source", it.asString()) }
    }, this@getMobileBarringSettingApiCall).execute()
} catch (e: Throwable) {
    e
}
