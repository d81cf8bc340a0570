/*
 * Sends a PUT with no body to the roaming data-barring path of one product, built from baseUrl and
 * msisdn. It returns whatever execute() yields or the caught Throwable, so callers must check the
 * result's type.
 */
package co.selrania.base.ocapi.mobile

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.coroutineScope

// Yields the HttpResponse, or the Throwable raised while building or sending the request.
suspend fun MobileInteractor.suspendUpdateRoamingData(msisdn: String): Any = coroutineScope {
    try {
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Put
        request.url(baseUrl + """/api/mobile-service/v1/products/${msisdn}/databarring/roaming""")
        val res = HttpStatement(request, client)
        // execute() with no block reads the whole response before returning it.
        res.execute()
    } catch(err: Throwable) {
        err
    }
}
