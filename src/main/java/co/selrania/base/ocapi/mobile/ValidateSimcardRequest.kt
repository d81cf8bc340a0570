/*
 * Sends a GET asking the mobile service to validate a SIM card by its iccid, returning the
 * executed response or the caught Throwable.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the HTTP response, or the Throwable raised while building or executing the request.
suspend fun validateSimcardRequest( client: HttpClient, interactor: MobileInteractor, iccid: String, xsource: kotlin.String?  ): Any =
    try {
        HttpStatement(HttpRequestBuilder().apply { this.method = HttpMethod.Get
            // For example, iccid 8901 gives baseUrl followed by
            // /api/mobile-service/v1/simcards/8901/validation.
            this.url(interactor.baseUrl + "/api/mobile-service/v1/simcards/" + iccid + "/validation")
            // X-source is added only when xsource is non-null.
            if (xsource != null) this.header("X-source", xsource.asString())
    }, client).execute()
    } catch (t: Throwable) {t}
