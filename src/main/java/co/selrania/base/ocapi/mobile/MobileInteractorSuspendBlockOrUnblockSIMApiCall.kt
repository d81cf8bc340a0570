/*
 * Posts a SIMVo body to the v1 simcard endpoint of the subscription named by msisdn. The X-msisdn
 * and X-source headers are added only when they are given. Unlike the activation calls, it sends
 * no query parameter.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.data.models.mobile.SIMVo
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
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
import io.ktor.util.reflect.typeInfoImpl

import java.nio.charset.Charset

import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/**
 * The Any? result is either the executed response or the caught Throwable, and callers tell the
 * two apart by type.
 */
suspend fun suspendBlockOrUnblockSIMApiCall(client: HttpClient, interactor: MobileInteractor, msisdn: String, xMsisdn: String?, xSource: String?, simVo: SIMVo?): Any? = try {
    val httpRequest = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        // For msisdn 4712345 the request goes to the base URL plus
        // /api/mobile-service/v1/subscriptions/4712345/simcard.
        url("${interactor.baseUrl}/api/mobile-service/v1/subscriptions/$msisdn/simcard")
        xMsisdn?.let { header("X-msisdn", it.asString()) }
        xSource?.let { header("X-source", it.asString()) }
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        val body = simVo
        // Null and ordinary SIMVo bodies both carry the SIMVo type info; only OutgoingContent is
        // sent without it.
        if (body == null) {
            this.body = NullBody
            bodyType = typeInfoImpl(typeOf<SIMVo>().javaType, SIMVo::class, typeOf<SIMVo>())
        } else if ((body as Any) is OutgoingContent) {
            this.body = body
            bodyType = null
        } else {
            this.body = body
            bodyType = typeInfoImpl(typeOf<SIMVo>().javaType, SIMVo::class, typeOf<SIMVo>())
        }

    }
    HttpStatement(httpRequest, client).execute()
} catch (e: Throwable) { e }
