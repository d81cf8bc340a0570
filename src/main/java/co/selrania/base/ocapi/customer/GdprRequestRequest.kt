/*
 * Sends a POST that files a GDPR request, with optional X-identity and X-source headers and the
 * request value as a JSON body. Headers are added only for non-null arguments; the body is empty
 * for null, passed through for encoded content, or tagged with the request type for serialization.
 * The request runs on the given client, and any throwable is returned instead of thrown, so the
 * result is either a response or a failure.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.ocapi.customer.model.GdprRequestVo
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharset
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl

import java.nio.charset.Charset

import kotlin.reflect.KType
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

// Returns the response, or the failure instead of throwing it.
@OptIn(InternalAPI::class)
internal suspend fun CustomerInteractor.gdprRequestRequest(
    client: HttpClient,
    xidentity: String?,
    xsource: String?,
    vo: GdprRequestVo?,
): Any =
    try {
      val localVarContentType =
          ContentType.Application.Json.withCharset(Charset.forName("utf-8"))
      val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url(baseUrl + "/api/customer-service/v1/gdprrequest")
        if (xidentity != null) {
          header("X-identity", xidentity.asString())
        }
        if (xsource != null) {
          header("X-source", xsource.asString())
        }
        header(HttpHeaders.ContentType, localVarContentType)
        // Even with no value, the Content-Type header above still declares JSON and the empty body
        // is typed as the request type.
        if (vo == null) {
          body = NullBody
          val type: KType = typeOf<GdprRequestVo>()
          bodyType = typeInfoImpl(type.javaType, GdprRequestVo::class, type)
        } else if ((vo as Any) is OutgoingContent) {
          body = vo
          bodyType = null
        } else {
          body = vo
          val type: KType = typeOf<GdprRequestVo>()
          bodyType = typeInfoImpl(type.javaType, GdprRequestVo::class, type)
        }
      }
      HttpStatement(builder, client).execute()
    } catch (ex: Throwable) {
      ex
    }
