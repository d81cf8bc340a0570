/*
 * Creates a customer by POSTing a CustomerVo to the customers endpoint, with an optional
 * distribution channel query parameter and optional client and source headers. The result is
 * either the response or the caught Throwable.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

// Returns the HttpResponse, or the Throwable the request failed with.
suspend fun suspendCreateCustomerApiCall(
    client: HttpClient,
    source: CustomerApiDataSource,
    distributionchannel: String?,
    xClientId: String?,
    xsource: String?,
customerVo: CustomerVo): Any {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(source.baseUrl + "/api/customer-service/v1/customers")
            // Each optional argument is added only when it is non-null, so a null value leaves out
            // that parameter or header entirely instead of sending an empty one.
            if (distributionchannel != null) parameter("distributionchannel", distributionchannel.asString())
            if (xClientId != null) header("X-Client-Id", xClientId.asString())
            if (xsource != null) header("X-source", xsource.asString())
            // Declares the body as JSON in UTF-8 before setBody hands over the CustomerVo.
            header("Content-Type", ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            setBody(customerVo)
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
