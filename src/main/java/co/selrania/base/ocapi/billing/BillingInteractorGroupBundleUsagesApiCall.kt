/*
 * Sends a GET for an account's group bundle usages on the v1 path through the given client,
 * returning the outcome or the caught Throwable as Any instead of throwing.
 */
package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Returns the HTTP response, or the Throwable that made the call fail.
 */
internal suspend fun BillingInteractor.groupBundleUsagesApiCall(
        client: HttpClient,
        accountNumber: String
):Any{
    return try{
        val requestBuilder=HttpRequestBuilder()
        with(requestBuilder){
            method=HttpMethod.Get
            // accountNumber is placed into the path unchanged.
            url("${baseUrl}/api/billing-service/v1/accounts/${accountNumber}/groupbundle/usages")
        }
        HttpStatement(requestBuilder,client).execute()
    }catch(t:Throwable){
        t
    }
}
