/*
 * Sends a HEAD request to the SEPA redirect key path with no parameters or headers, returning the
 * outcome or the caught Throwable as Any; a HEAD reply carries no body, only status and headers.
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
internal suspend fun BillingInteractor.headRetrieveRedirectKeyApiCall(
        client: HttpClient
):Any{
    return try{
        val requestBuilder=HttpRequestBuilder()
        with(requestBuilder){
            method=HttpMethod.Head
            url("${baseUrl}/api/billing-service/sepa/redirectkey")
        }
        HttpStatement(requestBuilder,client).execute()
    }catch(t:Throwable){
        t
    }
}
