package co.selrania.base.ocapi.billing

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.coroutineScope

/**
 * Get aliases
 *
 * @param xidentity OC user identity header
 *
 * @param xsource OC source header
 *
 * @return the response, or the thrown error if the call failed
 */
suspend fun BillingInteractor.suspendGetAliasesByIdentifier(
    client: HttpClient,
    xidentity: String,
    xsource: String? = null
): Any {
    return coroutineScope {
        try {
            val builder = HttpRequestBuilder().apply {
                this.method = HttpMethod.Get
                this.url("$baseUrl/api/billing-service/v1/paymentaliases")
                // X-identity is required and always sent here, unlike in the accounts and bills
                // calls where it is optional.
                header("X-identity", xidentity.asString())
                xsource?.let { header("X-source", it.asString()) }
            }
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            // Errors come back as the return value rather than thrown, so check the result's type.
            e
        }
    }
}
