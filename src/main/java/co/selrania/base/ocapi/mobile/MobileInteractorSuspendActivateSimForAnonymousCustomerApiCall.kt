/*
 * Sends a POST to the triggeractivation endpoint of the subscription named by msisdn, under the
 * interactor's base URL. The distributionchannel query parameter and X-source header are optional.
 * The content type is fixed to UTF-8 JSON, the body is typed, and the request is executed once.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.mobile.SimActivationVo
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
 * Any Throwable raised while building or sending is returned as the value, so the Any? result is
 * either the response or an error object.
 */
suspend fun suspendActivateSimForAnonymousCustomerApiCall(client: HttpClient, interactor: MobileInteractor, msisdn: String, distributionChannel: String?, xSource: String?, simActivationVo: SimActivationVo?): Any? = try {
    val httpRequest = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("${interactor.baseUrl}/api/mobile-service/v2/subscriptions/$msisdn/simcard/triggeractivation")
        distributionChannel?.let { this@apply.parameter("distributionchannel", it.asString()) }
        xSource?.let { header("X-source", it.asString()) }
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        val body = simActivationVo
        if (body == null) {
            this.body = NullBody
            bodyType = typeInfoImpl(typeOf<SimActivationVo>().javaType, SimActivationVo::class, typeOf<SimActivationVo>())
        } else if ((body as Any) is OutgoingContent) {
            // Ready-made OutgoingContent is sent as is, and the null bodyType means no type info
            // is supplied for converting it.
            this.body = body
            bodyType = null
        } else {
            // Any other value is tagged as SimActivationVo so that a serializer configured on the
            // client can encode it by its declared type.
            this.body = body
            bodyType = typeInfoImpl(typeOf<SimActivationVo>().javaType, SimActivationVo::class, typeOf<SimActivationVo>())
        }

    }
    HttpStatement(httpRequest, client).execute()
} catch (e: Throwable) { e }
