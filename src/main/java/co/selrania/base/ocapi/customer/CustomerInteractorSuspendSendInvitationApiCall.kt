/*
 * Posts contact information as JSON to the customer-service identities/invitation endpoint, adding
 * the X-identity and X-source headers only when they are non-null. The flow is to build the
 * request, pick the body and its type info, and execute, with any Throwable returned in place of
 * the response as Any?.
 */
package co.selrania.base.ocapi.customer


import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.withCharset
import kotlin.reflect.javaType

@OptIn(kotlin.ExperimentalStdlibApi::class, io.ktor.util.InternalAPI::class)
@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
internal suspend fun CustomerInteractor.suspendSendInvitationApiCall(
	httpClient: io.ktor.client.HttpClient,
	xidentity: kotlin.String?,
	xsource: kotlin.String?,
	contactInfoVo: co.selrania.base.data.models.customer.ContactInfoVo?
): Any? {
	val _body: co.selrania.base.data.models.customer.ContactInfoVo? = contactInfoVo
	return try {
		val _rb = io.ktor.client.request.HttpRequestBuilder()
		_rb.method = io.ktor.http.HttpMethod.Post
		_rb.url("$baseUrl/api/customer-service/v1/identities/invitation")
		if (xidentity != null) _rb.header("X-identity", xidentity.asString())
		if (xsource != null) _rb.header("X-source", xsource.asString())
		// The JSON UTF-8 Content-Type is added even when no contact info is passed.
		_rb.header(io.ktor.http.HttpHeaders.ContentType, io.ktor.http.ContentType.Application.Json.withCharset(java.nio.charset.Charset.forName("utf-8")))
		// Null input sends NullBody but keeps ContactInfoVo type info, and OutgoingContent is
		// forwarded untouched with bodyType null. Any other value carries ContactInfoVo type info
		// so the client can serialize it.
		if (_body == null) {
			_rb.body = io.ktor.http.content.NullBody
			val _bt = kotlin.reflect.typeOf<co.selrania.base.data.models.customer.ContactInfoVo>()
			_rb.bodyType = io.ktor.util.reflect.typeInfoImpl(_bt.javaType, co.selrania.base.data.models.customer.ContactInfoVo::class, _bt)
		} else if (_body is io.ktor.http.content.OutgoingContent) {
			_rb.body = _body
			_rb.bodyType = null
		} else {
			_rb.body = _body
			val _bt = kotlin.reflect.typeOf<co.selrania.base.data.models.customer.ContactInfoVo>()
			_rb.bodyType = io.ktor.util.reflect.typeInfoImpl(_bt.javaType, co.selrania.base.data.models.customer.ContactInfoVo::class, _bt)
		}
		io.ktor.client.statement.HttpStatement(_rb, httpClient).execute()
	} catch (e: Throwable) {
		e
	}
}
