/*
 * Sends a HEAD request to the SEPA mandate types path, so only the status and headers of the reply
 * come back; the outcome or the caught Throwable is returned as Any.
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
internal suspend fun BillingInteractor.headRetrieveMandateTypesApiCall(
        client: HttpClient
):Any{
    return try{
        val requestBuilder=HttpRequestBuilder()
        with(requestBuilder){
            method=HttpMethod.Head
            url("${baseUrl}/api/billing-service/sepa/mandatetypes")
        }
        HttpStatement(requestBuilder,client).execute()
    }catch(t:Throwable){
        t
    }
}
