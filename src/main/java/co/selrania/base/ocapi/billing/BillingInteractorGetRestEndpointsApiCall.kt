/*
 * Sends a GET with no parameters or headers for the billing service's security scopes, returning
 * the outcome or the caught Throwable as Any.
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
internal suspend fun BillingInteractor.getRestEndpointsApiCall(
        client: HttpClient
):Any{
    return try{
        val requestBuilder=HttpRequestBuilder()
        with(requestBuilder){
            method=HttpMethod.Get
            url("${baseUrl}/api/billing-service/security/scopes")
        }
        // Any failure while building or executing the request is caught below and returned as the
        // value.
        HttpStatement(requestBuilder,client).execute()
    }catch(t:Throwable){
        t
    }
}
