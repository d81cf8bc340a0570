/*
 * Posts a SIM activation payload for validation against a subscription. msisdn is placed in the v2
 * path, and distributionchannel goes through the parameter helper. The request gets an optional
 * X-source header and a JSON UTF-8 content type, and then the body is chosen in one of three ways
 * before the client executes it. Every Throwable from building or sending is caught and returned
 * instead of the response, so callers must check the result's type.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.mobile.SimActivationVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharset
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import java.nio.charset.Charset
import kotlinx.coroutines.coroutineScope

// Yields the HttpResponse, or the Throwable raised while building or sending the request.
@OptIn(InternalAPI::class)
suspend fun MobileInteractor.suspendValidateSim(msisdn: String, distributionchannel: String? = null, xsource: String? = null,
        simActivationVo: SimActivationVo? = null): Any = coroutineScope {
    try {
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Post
        request.url(baseUrl + """/api/mobile-service/v2/subscriptions/${msisdn}/simcard/validation""")
        // distributionchannel and xsource are each added only when non-null, so omitting them
        // leaves them out of the request entirely.
        if(distributionchannel!=null) request.parameter("distributionchannel", distributionchannel.asString())
        if(xsource!=null) request.header("X-source", xsource.asString())
        request.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // A missing simActivationVo is sent as NullBody, still typed as SimActivationVo.
        if(simActivationVo == null) {
            request.body = NullBody
            request.bodyType = typeInfo<SimActivationVo>()
        } else if((simActivationVo as Any) is OutgoingContent) {
            request.body = simActivationVo
            request.bodyType = null
        } else {
            request.body = simActivationVo
            request.bodyType = typeInfo<SimActivationVo>()
        }
        val res = HttpStatement(request, client)
        res.execute()
    } catch(err: Throwable) {
        err
    }
}
