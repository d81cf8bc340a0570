/*
 * Reads the data pause status with a GET; the msisdn goes in an optional query parameter rather
 * than the path, and thrown exceptions come back inside a Result.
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
 * Consult status of your current data pause setting. 
 */
suspend fun MobileInteractor.suspendConsultDataPause(client: HttpClient, msisdn: String?, xsource: String?) = runCatching {
	HttpStatement(HttpRequestBuilder().apply {
		method = HttpMethod.Get
		url(baseUrl + "/api/mobile-service/v1/mobile-subscription/datapause")
		msisdn?.let { parameter("msisdn", it.asString()) }
		// X-source is sent only when xsource is non-null, since a null header value is skipped.
		header("X-source", xsource?.asString())

	}, client).execute()
}
