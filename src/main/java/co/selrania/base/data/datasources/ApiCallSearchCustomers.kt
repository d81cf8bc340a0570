/*
 * Runs a customer search for one brand as a POST with the CustomerVo as a JSON body. The brand is
 * placed in the URL path, while distribution channel and jwt become query parameters only when
 * non-null. The Any result holds either the response or the caught Throwable.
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
internal suspend fun CustomerApiDataSource.apiCallSearchCustomers(
    client: HttpClient,
    brand: String,
    distributionChannel: String?,
    jwt: Boolean?,
    customerVo: CustomerVo?,
): Any = try {
    client.request {
        method = HttpMethod.Post
        url("$baseUrl/api/customer-service/v1/customers/brands/$brand/search")

        // Parameters
        if (distributionChannel != null) parameter("distributionchannel", distributionChannel.asString())
        // Only null skips this parameter, so a false jwt is still sent through asString.
        if (jwt != null) parameter("jwt", jwt.asString())

        // Headers
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))

        // Body
        setBody(customerVo)
    }
} catch (exception: Throwable) {
    exception
}
