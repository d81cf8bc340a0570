/*
 * Sends a POST that creates a user profile identity, with the profile detail as a JSON body and
 * X-source and X-userType headers added only when those values are given. The body and body type
 * follow three cases: empty for null, sent as-is for encoded content, or typed for a plain object.
 * The built request runs on the supplied client, and any throwable is returned in place of the
 * response.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.ocapi.customer.model.ProfileDetailVo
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
internal suspend fun CustomerInteractor.createUserProfileRequest(
    client: HttpClient,
    xsource: String?,
    xuserType: String?,
    vo: ProfileDetailVo?,
): Any =
    try {
      val localVarContentType =
          ContentType.Application.Json.withCharset(Charset.forName("utf-8"))
      val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url(baseUrl + "/api/customer-service/v1/identities")
        // A null header value leaves that header out entirely rather than sending it empty.
        if (xsource != null) {
          header("X-source", xsource.asString())
        }
        if (xuserType != null) {
          header("X-userType", xuserType.asString())
        }
        header(HttpHeaders.ContentType, localVarContentType)
        if (vo == null) {
          body = NullBody
          val type: KType = typeOf<ProfileDetailVo>()
          bodyType = typeInfoImpl(type.javaType, ProfileDetailVo::class, type)
        } else if ((vo as Any) is OutgoingContent) {
          // Encoded content needs no serializer, so the body type stays null.
          body = vo
          bodyType = null
        } else {
          body = vo
          val type: KType = typeOf<ProfileDetailVo>()
          bodyType = typeInfoImpl(type.javaType, ProfileDetailVo::class, type)
        }
      }
      HttpStatement(builder, client).execute()
    } catch (ex: Throwable) {
      ex
    }
