/*
 * Posts a customer to the customer service's navs endpoint, using CustomerApiDataSource's baseUrl,
 * the given client and a UTF-8 JSON content type. It sends no custom headers. Its body choice
 * works like the privacy-setting call: NullBody for null, raw OutgoingContent without type info,
 * or the typed payload. Any throwable is returned in place of the response.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.customer.CustomerVo
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import java.nio.charset.Charset

// Returns the response, or the thrown failure itself.
@OptIn(InternalAPI::class)
internal suspend fun CustomerApiDataSource.validateCustomerNavScoreApiCall(
    client: HttpClient,
    customerVo: CustomerVo? = null,
): Any = try {
    val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("${baseUrl}/api/customer-service/v1/customers/navs")
        header(
            HttpHeaders.ContentType,
            ContentType.Application.Json.withCharset(Charset.forName("utf-8"))
        )

        if (customerVo == null) {
            body = NullBody
            bodyType = typeInfo<CustomerVo>()
        } else if ((customerVo as Any) is OutgoingContent) {
            body = customerVo
            bodyType = null
        } else {
            // CustomerVo type info tells the client how to serialize the payload.
            body = customerVo
            bodyType = typeInfo<CustomerVo>()
        }
    }
    // The response is returned directly, with no status check here.
    HttpStatement(builder, client).execute()
} catch (e: Throwable) {
    e
}
