/*
 * Posts updated contact details as JSON to the v2 contactdetails endpoint, with optional
 * X-identity and X-source headers. Whether msisdn goes into the query depends on the data source's
 * isPidEnabled switch, which is read again on each call. The Any result is either the response or
 * the caught Throwable.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.customer.ContactInfoVo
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
internal suspend fun CustomerApiDataSource.apiCallUpdateContact(
    client: HttpClient,
    msisdn: String?,
    xidentity: String?,
    xsource: String?,
    contactInfoVo: ContactInfoVo?,
): Any = try {
    client.request {
        method = HttpMethod.Post
        // The msisdn query parameter below is added only when isPidEnabled returns false and
        // msisdn is non-null; with the switch on, the number is never sent in the query.
        url("$baseUrl/api/customer-service/v2/contactdetails")

        // Parameters
        if (!isPidEnabled.invoke()) if (msisdn != null) parameter("msisdn", msisdn.asString())

        // Headers
        if (xidentity != null) {
            header("X-identity", xidentity.asString())
        }
        if (xsource != null) {
            header("X-source", xsource.asString())
        }
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))

        // Body
        setBody(contactInfoVo)
    }
} catch (exception: Throwable) {
    exception
}
