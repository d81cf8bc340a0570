/*
 * Deletes a voicemail message through the v2 endpoint, where productIdentifier names the
 * subscription and the message id forms the last path segment; failures are caught into a Result.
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

/**
 * Deletes a voicemail message.
 */
suspend fun MobileInteractor.suspendDeleteDeleteVoiceMailMessage(client: HttpClient, productIdentifier: String, messageid: String, type: String?, xsource: String?) =
	runCatching {
		HttpStatement(HttpRequestBuilder().apply {
			method = HttpMethod.Delete
			url(baseUrl + "/api/mobile-service/v2/mobilesubscriptions/" + productIdentifier + "/voicemail/messages/" + messageid)
			// The type query parameter is added only when type is non-null.
			type?.let { parameter("type", it.asString()) }
			header("X-source", xsource?.asString())
		}, client).execute()
	}
