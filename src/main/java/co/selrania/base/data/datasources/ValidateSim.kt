/*
 * Posts a SimActivationVo as JSON to validate the SIM card of the subscription identified by
 * msisdn. The distributionchannel query parameter and the X-source header are added only when
 * non-null. It returns the HttpResponse or the caught Throwable as Any, and the status code is not
 * inspected here.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.mobile.SimActivationVo
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

suspend fun validateSim(client: HttpClient, dataSource: MobileApiDataSource, msisdn: String,
                                distributionChannel: String?, xSource: String?,
                                body: SimActivationVo) = try {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Post
    // msisdn goes into the path unchanged here, unlike the pay-by-mobile requests, which pass it
    // through to32.
    builder.url("${dataSource.baseUrl}/api/mobile-service/v2/subscriptions/$msisdn/simcard/validation")
    distributionChannel?.let { builder.parameter("distributionchannel", it.asString()) }

    if (xSource != null) {
        builder.header("X-source", xSource.asString())
    }

    // The content type is set to JSON with UTF-8 before the body is attached, so the body is sent
    // with that declared type.
    builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
    builder.setBody(body)

    HttpStatement(builder, client).execute()
} catch (e: Throwable) {
    e
}
