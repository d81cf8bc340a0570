/*
 * Sends a PUT that updates one customer contact, addressed by contactId in the path, through the
 * CustomerInteractor's client and baseUrl, and returns the response wrapped in a Result.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.ocapi.customer.model.CustomerContactVo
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

internal suspend fun CustomerInteractor.updateCustomerContactRequest(
    contactId: String?,
    xIdentity: String?,
    xSource: String?,
    customerContactVo: CustomerContactVo?
): Result<HttpResponse> {
    // runCatching turns any exception thrown while building or sending the request into a failed
    // Result, so callers check the Result instead of catching.
    return kotlin.runCatching {
        client.request {
            method = HttpMethod.Put
            url("$baseUrl/api/customer-service/v1/customers/contacts/$contactId")
            // A null xIdentity leaves the header off entirely rather than sending an empty value,
            // and X-source below follows the same rule.
            if (xIdentity != null) {
                header("X-identity", xIdentity.asString())
            }
            if (xSource != null) {
                header("X-source", xSource.asString())
            }
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            setBody(customerContactVo)
        }
    }
}
