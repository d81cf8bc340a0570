/*
 * Sends a PUT to the played sub-resource of one voicemail message under a mobile subscription,
 * returning the response or the caught Throwable instead of throwing. The builder gathers method,
 * URL and optional extras before the client runs it.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/** Executes the request; a failure is returned instead of thrown. */
suspend fun suspendPutVoiceMailMessagePlayedApiCall(
  httpClient: HttpClient,
  interactor: MobileInteractor,
  productIdentifier: String,
  messageid: String,
  type: String?,
  xsource: String?
): Any? =
    try {
      val builder = HttpRequestBuilder().apply {
        this.method = HttpMethod.Put
        url("${interactor.baseUrl}/api/mobile-service/v2/mobilesubscriptions/${productIdentifier}/voicemail/messages/${messageid}/played")
        if (type != null) parameter("type", type.asString())
        if (xsource != null) header("X-source", xsource.asString())
      }
      // Any failure while building or executing lands in the catch below and becomes the return
      // value, so nothing propagates to the caller.
      HttpStatement(builder, httpClient).execute()
    } catch (e: Throwable) {
      e
    }
