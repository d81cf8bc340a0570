/*
 * Fetches the contact details of one appointment with a GET and returns either the response or the
 * caught Throwable as Any?.
 */
package co.selrania.base.ocapi.customer

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun customerInteractorGetAppointmentsContactDetailsApiCall(
    client: HttpClient,
    interactor: CustomerInteractor,
    appointmentID: String
): Any? {
    return try {
        HttpStatement(
            HttpRequestBuilder().apply {
                method = HttpMethod.Get
                // appointmentID is inserted into the path as given, without encoding, so ID 42
                // gives a path ending in /appointments/42/contactdetails.
                url(interactor.baseUrl + "/api/customer-service/v1/appointments/" + appointmentID + "/contactdetails")
            }, client
        ).execute()
    } catch (err: Throwable) {
        err
    }
}
