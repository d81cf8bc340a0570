/*
 * Posts an interaction record as JSON to the interactions endpoint under baseUrl, with an optional
 * mailClient query parameter and optional identity and source headers. The Content-Type header is
 * always set to JSON in UTF-8, even when no record is given. The body and its type info are set by
 * hand for the client's serialization to use, which needs the InternalAPI opt-in.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.base.ocapi.customer.model.InteractionVo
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
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo

import java.nio.charset.Charset

@OptIn(InternalAPI::class)
suspend fun CustomerInteractor.logCustomerInteractionApiCall(client: HttpClient, mailClient: String?, xIdentity: String?, xSource: String?, interactionVo: InteractionVo?): Any? {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            this.method = HttpMethod.Post
            this.url("${this@logCustomerInteractionApiCall.baseUrl}/api/customer-service/v1/customers/interactions")
            if (mailClient != null) {
                this.parameter("mailClient", asString(mailClient) )
            }
            if (xIdentity != null) {
                this.header("X-identity", asString(xIdentity))
            }
            if (xSource != null) {
                this.header("X-source", asString(xSource))
            }
            val channel = Charset.forName("utf-8")
            this.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(channel) )
            // A null record sends NullBody while still naming InteractionVo as the body type.
            if (interactionVo == null) {
                this.body = NullBody
                this.bodyType = typeInfo<InteractionVo>()
            } else if (interactionVo is OutgoingContent) {
                this.body = interactionVo
                this.bodyType = null
            } else {
                this.body = interactionVo
                this.bodyType = typeInfo<InteractionVo>()
            }
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
