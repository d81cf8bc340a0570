/*
 * Sends a PUT with the whole customer record to the customers collection URL, through the
 * CustomerInteractor's client and baseUrl, and returns the response or any thrown exception as a
 * Result.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

internal suspend fun CustomerInteractor.updateCustomerRequest(
    distributionChannel: String?,
    xClientId: String?,
    customerVo: CustomerVo?
): Result<HttpResponse> {
    return kotlin.runCatching {
        client.request {
            method = HttpMethod.Put
            url("$baseUrl/api/customer-service/v1/customers")
            // distributionchannel goes through parameter rather than a header, and only when it is
            // non-null. X-Client-Id is likewise skipped when null.
            if (distributionChannel != null) {
                parameter("distributionchannel", distributionChannel.asString())
            }
            if (xClientId != null) {
                header("X-Client-Id", xClientId.asString())
            }
            // Content-Type is set to UTF-8 JSON before setBody attaches customerVo.
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            setBody(customerVo)
        }
    }
}
