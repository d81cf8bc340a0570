/*
 * Sends a new voicemail PIN for a mobile subscription by POSTing a PinCodeVo as the JSON body. The
 * request is built and run on the given client, and any exception thrown along the way is caught
 * into the returned Result instead of propagating.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.ocapi.mobile.model.PinCodeVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

/**
 * Change pin code for mailbox
 */
suspend fun MobileInteractor.suspendChangePinCode(client: HttpClient, msisdn: String, xmsisdn: String?, newPinCode: PinCodeVo) =
	runCatching {
		HttpStatement(HttpRequestBuilder().apply {
			method = HttpMethod.Post
			url(baseUrl + "/api/mobile-service/v1/mobilesubscriptions/" + msisdn + "/voicemail/pincode")
			// Ktor skips a null header value, so X-msisdn is sent only when xmsisdn is given.
			header("X-msisdn", xmsisdn?.asString())
			header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
			setBody(newPinCode)
		}, client).execute()
	}
