/*
 * Updates a customer by sending a PUT with the CustomerVo as a JSON body to the v1 customers
 * endpoint. An optional distribution channel goes into the query and an optional X-Client-Id into
 * the headers, and each is left out when null. The Any result is either the response or the caught
 * Throwable.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

// Failures are returned as the Throwable instead of being thrown.
internal suspend fun CustomerApiDataSource.apiCallUpdateCustomer(
    client: HttpClient,
    distributionChannel: String?,
    xClientId: String?,
    customerVo: CustomerVo?,
): Any = try {
    client.request {
        method = HttpMethod.Put
        url("$baseUrl/api/customer-service/v1/customers")

        // Parameters
        if (distributionChannel != null) parameter("distributionchannel", distributionChannel.asString())

        // Headers
        if (xClientId != null) {
            // For a null xClientId, the request carries no client id header at all.
            header("X-Client-Id", xClientId.asString())
        }
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))

        // Body
        setBody(customerVo)
    }
} catch (exception: Throwable) {
    exception
}
