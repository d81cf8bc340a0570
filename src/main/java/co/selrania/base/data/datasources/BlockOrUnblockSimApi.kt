/*
 * Posts a SIMVo as JSON to the v1 simcard resource of the subscription given by msisdn under
 * baseUrl. X-msisdn and X-source headers are added only for non-null values. Building and
 * executing share one try block, so a malformed URL and a network failure both come back as the
 * returned Throwable. A success comes back as the HttpResponse.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.mobile.SIMVo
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
internal suspend fun MobileApiDataSource.blockOrUnblockSimApi(
  client: HttpClient,
  msisdn: String,
  xmsisdn: String?,
  xsource: String?,
  simVo: SIMVo?,
): Any {
  return try {
    HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("$baseUrl/api/mobile-service/v1/subscriptions/$msisdn/simcard")
        xmsisdn?.let {
          header("X-msisdn", it.asString())
        }
        xsource?.let {
          header("X-source", it.asString())
        }
        header("Content-Type", ContentType.Application.Json.withCharset(Charset.forName("utf-8")).toString())
        when (val body = simVo) {
          // With no SIMVo, the POST still goes out, carrying an empty NullBody typed as SIMVo.
          null -> setBody(NullBody, typeInfo<SIMVo>())
          else -> setBody<SIMVo>(body)
        }
      }
      .let { HttpStatement(it, client) }
      .execute()
  } catch (e: Throwable) {
    e
  }
}
