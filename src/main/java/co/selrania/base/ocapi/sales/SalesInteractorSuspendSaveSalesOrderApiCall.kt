/*
 * Builds a PUT to one sales order's path under the interactor's base URL and runs it on the given
 * client, with no headers or query parameters added here.
 */
package co.selrania.base.ocapi.sales

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Sends a PUT with no body. The result is the response or the caught Throwable, never a thrown
 * exception.
 */
internal suspend fun suspendSaveSalesOrderApiCall(
    client: HttpClient,
    interactor: SalesInteractor,
    salesOrderId: String?
): Any {
    try {
        val requestCall = HttpRequestBuilder()
        requestCall.method = HttpMethod.Put
        // A null salesOrderId is written into the path as the text "null".
        requestCall.url("${interactor.baseUrl}/api/sales-service/v1/salesorders/$salesOrderId")
        return HttpStatement(requestCall, client).execute()
    } catch (e: Throwable) {
        return e
    }

}
