/*
 * Posts a list of roles to the roles endpoint through the CustomerInteractor's client and baseUrl,
 * and returns the response or any thrown exception as a Result.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.ocapi.customer.model.RoleVo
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

internal suspend fun CustomerInteractor.updateRoleRequest(
    xIdentity: String,
    xSource: String?,
    roleVos: List<RoleVo>?
): Result<HttpResponse> {
    return kotlin.runCatching {
        client.request {
            method = HttpMethod.Post
            url("$baseUrl/api/customer-service/v1/roles")
            // xIdentity is non-nullable here, so X-identity is always sent. Only X-source stays
            // optional.
            header("X-identity", xIdentity.asString())
            if (xSource != null) {
                header("X-source", xSource.asString())
            }
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            // The whole list goes out as one request body, not as one request per role.
            setBody(roleVos)
        }
    }
}
