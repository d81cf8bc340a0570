package co.selrania.base.ocapi.billing

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.coroutineScope

/**
 * Get the bills of an account
 *
 * @param accountNumber accountId in request
 *
 * @param xidentity OC user identity header
 *
 * @param xsource OC source header
 *
 * @return the response, or the thrown error if the call failed
 */
suspend fun BillingInteractor.suspendGetBills(
    client: HttpClient,
    accountNumber: String,
    billNumber: String? = null,
    ogmCode: String? = null,
    xidentity: String? = null,
    xsource: String? = null
): Any {
    return coroutineScope {
        try {
            val builder = HttpRequestBuilder().apply {
                this.method = HttpMethod.Get
                // accountNumber fills the path; billNumber and ogmCode are added to the query only
                // when non-null, so passing neither sends no filter.
                this.url("$baseUrl/api/billing-service/v2/accounts/$accountNumber/bills")
                billNumber?.let { parameter("billNumber", it.asString()) }
                ogmCode?.let { parameter("ogmCode", it.asString()) }
                xidentity?.let { header("X-identity", it.asString()) }
                xsource?.let { header("X-source", it.asString()) }
            }
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            // The error is handed back as the result, so a caller must tell a response apart from
            // a Throwable.
            e
        }
    }
}
