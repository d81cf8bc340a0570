/*
 * Sends a GET for a single bill of an account through the given client and returns the outcome
 * instead of throwing, so callers must check whether the Any they get back is a Throwable.
 */
package co.selrania.base.ocapi.billing

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Returns the HTTP response, or the Throwable that made the call fail.
 */
internal suspend fun BillingInteractor.getInvoiceApiCall(
        client: HttpClient,
        accountNumber: String,
        invoiceNumber: String,
        portal: String?,
        removeWatermark: Boolean?,
        xIdentity: String?,
        xSource: String?
):Any{
    return try{
        val requestBuilder=HttpRequestBuilder()
        with(requestBuilder){
            method=HttpMethod.Get
            // Both ids go into the path as given, so accountNumber A1 and invoiceNumber 7 give a
            // path ending in /v2/accounts/A1/bills/7.
            url("${baseUrl}/api/billing-service/v2/accounts/${accountNumber}/bills/${invoiceNumber}")
            // Each optional argument is added only when non-null; a null leaves that query value
            // or header out of the request entirely.
            portal?.let{
                parameter("portal",it.asString())
            }
            removeWatermark?.let{
                parameter("remove-watermark",it.asString())
            }
            xIdentity?.let{
                header("X-identity",it.asString())
            }
            xSource?.let{
                header("X-source",it.asString())
            }
        }
        HttpStatement(requestBuilder,client).execute()
    }catch(t:Throwable){
        t
    }
}
