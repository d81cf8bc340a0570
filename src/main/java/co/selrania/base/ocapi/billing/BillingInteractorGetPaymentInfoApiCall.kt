/*
 * Sends a GET for an account's payment settings through the given client and returns the outcome,
 * or the caught Throwable, as Any rather than throwing.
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
internal suspend fun BillingInteractor.getPaymentInfoApiCall(
        client: HttpClient,
        accountNumber: String,
        language: String,
        xIdentity: String?,
        xSource: String?
):Any{
    return try{
        val requestBuilder=HttpRequestBuilder()
        with(requestBuilder){
            method=HttpMethod.Get
            url("${baseUrl}/api/billing-service/v2/accounts/${accountNumber}/paymentSettings")
            // Unlike the identity and source headers, language is required and is sent as a query
            // parameter on every call.
            parameter("language",language.asString())
            // A null header argument omits that header instead of sending an empty one.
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
