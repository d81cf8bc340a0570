/*
 * Replaces SIM details through the v2 simdetails endpoint under baseUrl. The request can be sent
 * with every argument absent. msisdn goes through the parameter helper rather than into the path,
 * and a missing list is sent as NullBody. The body must be set last, after the URL, parameter and
 * headers. Errors are caught and returned as the result, so the return type is Any.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.mobile.SimDetailsVo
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
suspend fun MobileInteractor.suspendUpdateSimCardDetails(msisdn: String? = null, xsource: String? = null, simDetailsVoList:
        List<SimDetailsVo>? = null): Any = coroutineScope {
    try {
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Put
        request.url(baseUrl + """/api/mobile-service/v2/simdetails""")
        // The msisdn and X-source values are added only when non-null, so with both null the
        // request carries neither.
        if(msisdn!=null) request.parameter("msisdn", msisdn.asString())
        if(xsource!=null) request.header("X-source", xsource.asString())
        request.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // Whether the list is null, empty or filled, the body is tagged as List<SimDetailsVo>;
        // only OutgoingContent skips the type info.
        if(simDetailsVoList == null) {
            request.body = NullBody
            request.bodyType = typeInfo<List<SimDetailsVo>>()
        } else if(simDetailsVoList is OutgoingContent) {
            request.body = simDetailsVoList
            request.bodyType = null
        } else {
            request.body = simDetailsVoList
            request.bodyType = typeInfo<List<SimDetailsVo>>()
        }
        val res = HttpStatement(request, client)
        res.execute()
    } catch(err: Throwable) {
        err
    }
}
