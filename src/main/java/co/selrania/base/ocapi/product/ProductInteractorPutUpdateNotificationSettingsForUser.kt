/*
 * Sends a PUT that updates a user's notification settings for a product on the v3 path, with
 * optional identity and source headers and a UTF-8 JSON content type. The branch on the usage
 * reminder decides how Ktor receives the body: as an empty body, as ready-made outgoing content,
 * or as an object tagged with its type for serialization.
 */
package co.selrania.base.ocapi.product

import co.selrania.base.data.models.product.UsageReminderVo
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

// Returns the response, or the thrown error instead of propagating it.
@OptIn(InternalAPI::class)
suspend fun putUpdateNotificationSettingsForUser(client: HttpClient, interactor: ProductInteractor,
        productIdentifier: String, xidentity: String?, xsource: String?,
        usageReminderVo: UsageReminderVo?
) = try {
  HttpStatement(HttpRequestBuilder().apply {
    method = HttpMethod.Put
    url("${interactor.baseUrl}/api/product-service/v3/products/$productIdentifier/notification-settings")
    if (xidentity != null) header("X-identity", xidentity.asString())
    if (xsource != null) header("X-source", xsource.asString())
    header(HttpHeaders.ContentType,
            ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
    when {
      // A missing reminder becomes NullBody while the type info is still set, so no payload is
      // sent.
      usageReminderVo == null -> {
        body = NullBody
        bodyType = typeInfo<UsageReminderVo>()
      }
      (usageReminderVo as Any) is OutgoingContent -> {
        body = usageReminderVo
        bodyType = null
      }
      else -> {
        body = usageReminderVo
        bodyType = typeInfo<UsageReminderVo>()
      }
    }
  }, client).execute()
} catch (throwable: Throwable) {
  throwable
}
