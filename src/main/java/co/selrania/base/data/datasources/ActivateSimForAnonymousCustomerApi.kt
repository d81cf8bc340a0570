/*
 * Sends a POST to the v2 trigger-activation endpoint for the SIM card of the subscription named by
 * msisdn, under the data source's baseUrl. The distribution channel goes through the parameter
 * helper and the source goes in an X-source header, each only when non-null. Building and
 * executing share one try block. The caller gets either the HttpResponse or the caught Throwable,
 * so it must check the type of the returned Any.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.mobile.SimActivationVo
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.withCharset
import io.ktor.util.reflect.typeInfo
import java.nio.charset.Charset

// Failures are returned as the Throwable instead of being thrown.
internal suspend fun MobileApiDataSource.activateSimForAnonymousCustomerApi(
  client: HttpClient,
  msisdn: String,
  distributionchannel: String?,
  xsource: String?,
  simActivationVo: SimActivationVo?,
): Any {
  return try {
    HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("$baseUrl/api/mobile-service/v2/subscriptions/$msisdn/simcard/triggeractivation")
        distributionchannel?.let {
          parameter("distributionchannel", it.asString())
        }
        xsource?.let {
          header("X-source", it.asString())
        }
        // The content type is set by hand as JSON with an explicit utf-8 charset, whether or not a
        // body is present.
        header("Content-Type", ContentType.Application.Json.withCharset(Charset.forName("utf-8")).toString())
        when (val body = simActivationVo) {
          // A null SimActivationVo still sends the request, with an empty NullBody tagged with
          // SimActivationVo's type info.
          null -> setBody(NullBody, typeInfo<SimActivationVo>())
          else -> setBody<SimActivationVo>(body)
        }
      }
      .let { HttpStatement(it, client) }
      .execute()
  } catch (e: Throwable) {
    e
  }
}
