/*
 * Issues a GET for the appointments list under the interactor's base URL, sending the caller's
 * xsource through asString as the X-source header. The response, or any Throwable raised on the
 * way, is returned as Any? for the caller to inspect.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun customerInteractorGetAppointmentsApiCall(
    client: HttpClient,
    interactor: CustomerInteractor,
    xsource: String
): Any? {
    return try {
        HttpStatement(
            HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(interactor.baseUrl + "/api/customer-service/v1/appointments")
                header("X-source", xsource.asString())
            }, client
        ).execute()
    } catch (err: Throwable) {
        err
    }
}
