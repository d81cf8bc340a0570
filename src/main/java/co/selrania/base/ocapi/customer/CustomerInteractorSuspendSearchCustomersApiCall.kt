/*
 * Posts a CustomerVo as JSON to the search endpoint for one brand, with optional
 * distributionchannel and jwt values added through parameter. On success the response from
 * execute() is returned, and on failure the caught Throwable, both typed as Any?.
 */
package co.selrania.base.ocapi.customer


import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.withCharset
import kotlin.reflect.javaType

@OptIn(kotlin.ExperimentalStdlibApi::class, io.ktor.util.InternalAPI::class)
@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
internal suspend fun CustomerInteractor.suspendSearchCustomersApiCall(
	httpClient: io.ktor.client.HttpClient,
	brand: kotlin.String,
	distributionchannel: kotlin.String?,
	jwt: kotlin.Boolean?,
	customerVo: co.selrania.base.data.models.customer.CustomerVo?
): Any? {
	val _body: co.selrania.base.data.models.customer.CustomerVo? = customerVo
	return try {
		val _rb = io.ktor.client.request.HttpRequestBuilder()
		_rb.method = io.ktor.http.HttpMethod.Post
		// brand is placed in the path exactly as given, so "acme" yields
		// .../customers/brands/acme/search.
		_rb.url("$baseUrl/api/customer-service/v1/customers/brands/$brand/search")
		if (distributionchannel != null) _rb.parameter("distributionchannel", distributionchannel.asString())
		// The Boolean jwt goes through asString in the same way as the string arguments.
		if (jwt != null) _rb.parameter("jwt", jwt.asString())
		_rb.header(io.ktor.http.HttpHeaders.ContentType, io.ktor.http.ContentType.Application.Json.withCharset(java.nio.charset.Charset.forName("utf-8")))
		// These null, OutgoingContent and plain-object branches mirror the other POST calls. Null
		// input sends NullBody with CustomerVo type info, content is passed as is with no type,
		// and any other object gets CustomerVo type info for serialization.
		if (_body == null) {
			_rb.body = io.ktor.http.content.NullBody
			val _bt = kotlin.reflect.typeOf<co.selrania.base.data.models.customer.CustomerVo>()
			_rb.bodyType = io.ktor.util.reflect.typeInfoImpl(_bt.javaType, co.selrania.base.data.models.customer.CustomerVo::class, _bt)
		} else if (_body is io.ktor.http.content.OutgoingContent) {
			_rb.body = _body
			_rb.bodyType = null
		} else {
			_rb.body = _body
			val _bt = kotlin.reflect.typeOf<co.selrania.base.data.models.customer.CustomerVo>()
			_rb.bodyType = io.ktor.util.reflect.typeInfoImpl(_bt.javaType, co.selrania.base.data.models.customer.CustomerVo::class, _bt)
		}
		io.ktor.client.statement.HttpStatement(_rb, httpClient).execute()
	} catch (e: Throwable) {
		e
	}
}
