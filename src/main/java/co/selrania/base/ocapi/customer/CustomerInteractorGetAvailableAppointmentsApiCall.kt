/*
 * Requests the availabilities of one appointment with a GET, adding only the filters the caller
 * supplied. The response, or the Throwable that stopped the call, is returned as Any? for the
 * caller to check by type.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun customerInteractorGetAvailableAppointmentsApiCall(
    client: HttpClient,
    interactor: CustomerInteractor,
    appointmentId: String,
    locationid: String?,
    salesorderid: String?,
    startdate: String?,
    type: String?,
    xsource: String?
): Any? {
    return try {
        HttpStatement(
            HttpRequestBuilder().apply {
                method = HttpMethod.Get
                // appointmentId is placed in the path unchanged, like the other path-based calls
                // in this package.
                url(interactor.baseUrl + "/api/customer-service/v1/appointments/" + appointmentId + "/availabilities")
                // A null filter is skipped entirely. For example, with only startdate set, the
                // request carries just that one query parameter and no X-source header.
                locationid?.let { parameter("locationid", it.asString()) }
                salesorderid?.let { parameter("salesorderid", it.asString()) }
                startdate?.let { parameter("startdate", it.asString()) }
                type?.let { parameter("type", it.asString()) }
                xsource?.let { header("X-source", xsource.asString()) }
            }, client
        ).execute()
    } catch (err: Throwable) {
        err
    }
}
