/*
 * Sends a PUT that replaces a product's notification settings with a JSON body built from a usage
 * reminder, and returns the HttpResponse or the caught Throwable. Besides the body, the builder
 * also receives type info for it, so the client knows how to serialize the object. The JSON
 * content-type header is set before the body is chosen.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.product.UsageReminderVo
import co.selrania.base.util.asString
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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Returns the response, or the thrown error instead of rethrowing it.
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun suspendPutUpdateNotificationSettingsForUserApiCall(
    client: HttpClient,
    dataSource: ProductApiDataSource,
    productIdentifier: kotlin.String?,
    xidentity: kotlin.String?,
    xsource: kotlin.String?,
    usageReminderVo: co.selrania.base.data.models.product.UsageReminderVo?
): Any {
    return try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Put
        builder.url(
            dataSource.baseUrl +
                "/api/product-service/v3/products/" + productIdentifier + "/notification-settings"
        )
        if (xidentity != null) builder.header("X-identity", xidentity.asString())
        if (xsource != null) builder.header("X-source", xsource.asString())
        // The header is added every time, even when no reminder is supplied and the NullBody
        // marker is sent instead of an object.
        builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // A null reminder still records the UsageReminderVo type info, which keeps the body and
        // type fields set consistently on every path.
        if (usageReminderVo == null) {
            builder.body = NullBody
            val type = typeOf<UsageReminderVo>()
            builder.bodyType = typeInfoImpl(type.javaType, UsageReminderVo::class, type)
        } else {
            // Content that is already in wire form is passed through with bodyType cleared, so it
            // is not serialized again. Any other value gets the UsageReminderVo type info. The
            // cast to Any lets this check compile.
            if ((usageReminderVo as Any) is OutgoingContent) {
                builder.body = usageReminderVo
                builder.bodyType = null
            } else {
                builder.body = usageReminderVo
                val type = typeOf<UsageReminderVo>()
                builder.bodyType = typeInfoImpl(type.javaType, UsageReminderVo::class, type)
            }
        }
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        e
    }
}
