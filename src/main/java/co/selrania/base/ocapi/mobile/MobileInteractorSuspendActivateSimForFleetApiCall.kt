/*
 * Posts a SIM activation to the fleet path, which takes no msisdn, unlike the per-subscription
 * activation calls. Only the optional query parameter, the optional header and the body vary from
 * one request to the next.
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
 * Returns the HttpResponse from execute(), or on any failure the Throwable caught below, so
 * nothing is thrown to the caller.
 */
suspend fun suspendActivateSimForFleetApiCall(client: HttpClient, interactor: MobileInteractor, distributionChannel: String?, xSource: String?, simActivationVo: SimActivationVo?): Any? = try {
    val httpRequest = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("${interactor.baseUrl}/api/mobile-service/v2/subscriptions/simcard/activation")
        // distributionchannel is added only when it is non-null; passing null leaves the parameter
        // out entirely rather than sending an empty value.
        distributionChannel?.let { this@apply.parameter("distributionchannel", it.asString()) }
        xSource?.let { header("X-source", it.asString()) }
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        val body = simActivationVo
        // The body takes one of three paths: null sends NullBody, OutgoingContent goes out with no
        // type info, and any other value is tagged SimActivationVo for serialization.
        if (body == null) {
            this.body = NullBody
            bodyType = typeInfoImpl(typeOf<SimActivationVo>().javaType, SimActivationVo::class, typeOf<SimActivationVo>())
        } else if ((body as Any) is OutgoingContent) {
            this.body = body
            bodyType = null
        } else {
            this.body = body
            bodyType = typeInfoImpl(typeOf<SimActivationVo>().javaType, SimActivationVo::class, typeOf<SimActivationVo>())
        }

    }
    HttpStatement(httpRequest, client).execute()
} catch (e: Throwable) { e }
