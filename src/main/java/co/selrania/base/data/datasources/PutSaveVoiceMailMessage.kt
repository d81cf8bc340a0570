/*
 * Sends a PUT for one voicemail message of a mobile subscription, adding the type query parameter
 * and the X-source header only when they are non-null. The result is either the HttpResponse or
 * the Throwable caught while building or executing the request, so the inferred return type is Any
 * and callers must check which one they got.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun putSaveVoiceMailMessage(client: HttpClient, dataSource: MobileApiDataSource, productIdentifier: String,
                                            messageId: String, type: String?,
                                            xSource: String?) = try {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Put
    builder.url("${dataSource.baseUrl}/api/mobile-service/v2/mobilesubscriptions/$productIdentifier/voicemail/messages/$messageId")

    type?.let { builder.parameter("type", it.asString()) }

    if (xSource != null) {
        builder.header("X-source", xSource.asString())
    }

    HttpStatement(builder, client).execute()
} catch (e: Throwable) {
    e
}
