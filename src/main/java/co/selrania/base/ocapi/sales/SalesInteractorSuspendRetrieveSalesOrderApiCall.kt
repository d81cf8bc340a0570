/*
 * Builds a GET for the sales-service salesorders path from the interactor's base URL and runs it
 * on the given client. The order is not named in the path or query. It is chosen only by the
 * optional X- headers, so with all four arguments null the request carries none of them.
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
 * Returns either the executed response or the Throwable that stopped it. Nothing is thrown from
 * here, so callers must check which type they got.
 */
internal suspend fun suspendRetrieveSalesOrderApiCall(
    client: HttpClient,
    interactor: SalesInteractor,
    xsalescustomerid: String?,
    xsalesorderid: String?,
    xsalesordertoken: String?,
    xsource: String?
): Any {
    try {
        val requestCall = HttpRequestBuilder()
        requestCall.method = HttpMethod.Get
        requestCall.url("${interactor.baseUrl}/api/sales-service/v1/salesorders")
        // Each header is added only when its value is non-null. A null argument leaves the header
        // out rather than sending an empty value.
        if (xsalescustomerid != null) requestCall.header("X-salescustomerid", asString(xsalescustomerid))
        if (xsalesorderid != null) requestCall.header("X-salesorderid", asString(xsalesorderid))
        if (xsalesordertoken != null) requestCall.header("X-salesordertoken", asString(xsalesordertoken))
        if (xsource != null) requestCall.header("X-source", asString(xsource))
        // execute() sends the request and returns the HttpResponse. Any Throwable from building or
        // sending it goes to the catch below and is returned as the result.
        return HttpStatement(requestCall, client).execute()
    } catch (e: Throwable) {
        return e
    }

}
