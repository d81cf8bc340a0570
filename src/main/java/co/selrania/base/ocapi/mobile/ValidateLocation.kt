/*
 * Sends a GET with no body and no headers to check a zipcode against a subscription. For example,
 * msisdn 123 and zipcode 9000 give baseUrl followed by
 * /api/mobile-service/v1/subscriptions/123/zipcode/9000/validate. It returns the response or the
 * caught Throwable.
 */
package co.selrania.base.ocapi.mobile

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.coroutineScope

// Yields the HttpResponse, or the Throwable raised while building or sending the request.
suspend fun MobileInteractor.suspendValidateLocation(msisdn: String, zipcode: String): Any = coroutineScope {
    try {
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Get
        request.url(baseUrl + """/api/mobile-service/v1/subscriptions/${msisdn}/zipcode/${zipcode}/validate""")
        val res = HttpStatement(request, client)
        res.execute()
    } catch(err: Throwable) {
        err
    }
}
