/*
 * Fetches one billing account by its number from the v2 accounts endpoint, adding the X-identity
 * and X-source headers only for values that are non-null.
 */
package co.selrania.base.ocapi.billing

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class GetAccountRequest constructor(
    private val client: HttpClient,
    private val interactor: BillingInteractor,
    private val accountNumber: String,
    private val xidentity: String?,
    private val xsource: String?
) {
    suspend fun execute(): Any {
        return try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.method = HttpMethod.Get
            // This path uses v2, unlike account creation on v1, so accountNumber 12345 yields
            // baseUrl/api/billing-service/v2/accounts/12345.
            requestBuilder.url("${interactor.baseUrl}/api/billing-service/v2/accounts/${accountNumber}")
            // Each optional header is attached independently, so any combination of the two may be
            // sent.
            xidentity?.let {
                requestBuilder.header("X-identity", xidentity.asString())
            }
            xsource?.let {
                requestBuilder.header("X-source", xsource.asString())
            }
            HttpStatement(requestBuilder, client).execute()
        } catch (throwable: Throwable) {
            throwable
        }
    }
}
