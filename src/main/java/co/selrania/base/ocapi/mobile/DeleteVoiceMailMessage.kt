/*
 * Deletes a voicemail message through the v1 endpoint, naming it by msisdn and message id in the
 * path and optionally sending X-msisdn; thrown exceptions come back as a failed Result.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Deletes a voicemail message.
 */
suspend fun MobileInteractor.suspendDeleteVoiceMailMessage(client: HttpClient, msisdn: String, messageid: String, xmsisdn: String?) =
	runCatching {
		HttpStatement(HttpRequestBuilder().apply {
			method = HttpMethod.Delete
			// For msisdn 123 and message 9, the path ends in
			// /mobilesubscriptions/123/voicemail/messages/9.
			url(baseUrl + "/api/mobile-service/v1/mobilesubscriptions/" + msisdn + "/voicemail/messages/" + messageid)
			header("X-msisdn", xmsisdn?.asString())
		}, client).execute()
	}
