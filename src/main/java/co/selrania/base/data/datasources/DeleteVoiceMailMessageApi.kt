/*
 * Sends a DELETE for the voicemail message messageid of the subscription named by
 * productIdentifier, using the v2 mobile-service path. An optional type is added through the
 * parameter helper and an optional X-source header is set, each only when non-null. Any failure
 * while building or executing is returned as the Throwable instead of being thrown, and a success
 * returns the HttpResponse.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Failures are returned as the Throwable instead of being thrown.
internal suspend fun MobileApiDataSource.deleteVoiceMailMessageApi(
  client: HttpClient,
  productIdentifier: String,
  messageid: String,
  type: String?,
  xsource: String?,
): Any {
  return try {
    HttpRequestBuilder().apply {
        method = HttpMethod.Delete
        url(
          {
            var result =
              "$baseUrl/api/mobile-service/v2/mobilesubscriptions/$productIdentifier/voicemail/messages/$messageid"
            result
          }()
        )
        type?.let {
          parameter("type", it.asString())
        }
        xsource?.let {
          header("X-source", it.asString())
        }
      }
      .let { HttpStatement(it, client) }
      .execute()
  } catch (e: Throwable) {
    e
  }
}
