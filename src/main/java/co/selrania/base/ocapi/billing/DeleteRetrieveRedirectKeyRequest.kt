/*
 * Issues a DELETE without a body to the billing service's sepa/redirectkey path, with no
 * parameters or headers of its own. It returns either the response or the caught Throwable as Any.
 */
package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class DeleteRetrieveRedirectKeyRequest constructor(
    private val client: HttpClient,
    private val interactor: BillingInteractor
) {
    suspend fun execute(): Any {
        return try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.method = HttpMethod.Delete
            requestBuilder.url("${interactor.baseUrl}/api/billing-service/sepa/redirectkey")
            // A new builder is made on each call, so the same instance can be executed repeatedly.
            HttpStatement(requestBuilder, client).execute()
        } catch (throwable: Throwable) {
            throwable
        }
    }

}
