/*
 * Sends a DELETE for one payment alias, identified only by aliasId in the path, to the billing
 * service under the interactor's baseUrl.
 */
package co.selrania.base.ocapi.billing

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class DeleteAliasByIdentifierRequest constructor(
    private val client: HttpClient,
    private val interactor: BillingInteractor,
    private val aliasId: String,
    private val xidentity: String,
    private val xsource: String?
) {
    suspend fun execute(): Any {
        return try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.method = HttpMethod.Delete
            requestBuilder.url("${interactor.baseUrl}/api/billing-service/v1/paymentaliases/${aliasId}")
            // X-identity is always sent, while X-source is added only when xsource is non-null, so
            // a null omits that header entirely.
            requestBuilder.header("X-identity", xidentity.asString())
            xsource?.let {
                requestBuilder.header("X-source", xsource.asString())
            }
            HttpStatement(requestBuilder, client).execute()
        } catch (throwable: Throwable) {
            throwable
        }
    }
}
