/*
 * Reads the voicemail settings of one subscription through a v1 path, unlike the v2 paths of the
 * sibling calls, adding X-msisdn only when non-null, and returns the response or caught Throwable
 * as Any.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/*

  mobile.apiCallSettings

*/

suspend fun MobileInteractor.apiCallSettings(
	client: HttpClient,
	msisdn : String?,
	xmsisdn : String?,
):Any {

	return try {

		HttpStatement(HttpRequestBuilder().apply {

			method = HttpMethod.Get

			url("$baseUrl/api/mobile-service/v1/mobilesubscriptions/${msisdn}/voicemail/settings")


			xmsisdn?.let { header("X-msisdn", it.asString()) }


		}, client).execute()


	} catch (error : Throwable) {
		error
	}
}
