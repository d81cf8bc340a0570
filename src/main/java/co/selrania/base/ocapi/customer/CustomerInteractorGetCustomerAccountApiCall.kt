/*
 * Fetches the customer account with a GET to the customer-account path under the interactor's base
 * URL, with no query, header or body set here. It returns the response or the caught Throwable as
 * Any?, which the caller must check by type.
 */
package co.selrania.base.ocapi.customer

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun customerInteractorGetCustomerAccountApiCall(
    client: HttpClient,
    interactor: CustomerInteractor
): Any? {
    return try {
        HttpStatement(
            HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(interactor.baseUrl + "/api/customer-service/v1/customer-account")
            }, client
        ).execute()
    } catch (err: Throwable) {
        err
    }
}
