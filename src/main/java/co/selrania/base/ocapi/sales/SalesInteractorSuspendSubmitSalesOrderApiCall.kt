/*
 * Builds a POST that submits one sales order by its id, adding only an optional X-source header.
 * It runs the request on the given client and returns the response.
 */
package co.selrania.base.ocapi.sales

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Returns the HttpResponse on success or the caught Throwable, never throwing; a null salesOrderId
 * ends up in the path as "null".
 */
internal suspend fun suspendSubmitSalesOrderApiCall(
    client: HttpClient,
    interactor: SalesInteractor,
    salesOrderId: String?,
    xsource: String?
): Any {
    try {
        val requestCall = HttpRequestBuilder()
        requestCall.method = HttpMethod.Post
        // This POST goes to the itsme path, not the plain v1 path used by the other order calls.
        requestCall.url("${interactor.baseUrl}/api/sales-service/itsme/v1/salesorders/$salesOrderId")
        // X-source is the only optional header here and is left out when null.
        if (xsource != null) requestCall.header("X-source", asString(xsource))
        return HttpStatement(requestCall, client).execute()
    } catch (e: Throwable) {
        return e
    }

}
