/*
 * Fetches customer information with a GET to the customers path under the interactor's base URL,
 * with no query, header or body set here. Like its sibling calls, it returns the response or the
 * caught Throwable as Any?.
 */
package co.selrania.base.ocapi.customer

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun customerInteractorGetCustomerInformationApiCall(
    client: HttpClient,
    interactor: CustomerInteractor
): Any? {
    return try {
        HttpStatement(
            HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(interactor.baseUrl + "/api/customer-service/v1/customers")
            }, client
        ).execute()
    } catch (err: Throwable) {
        err
    }
}
