/*
 * Fetches the usage history for one subscription by a GET whose path embeds msisdn, sending
 * X-identity and X-source only when given.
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

  mobile.apiCallMobileUsageHistory

*/

suspend fun MobileInteractor.apiCallMobileUsageHistory(
	client: HttpClient,
	msisdn : String?,
	xidentity : String?,
	xsource : String?,
):Any {

	return try {

		HttpStatement(HttpRequestBuilder().apply {

			method = HttpMethod.Get

			url("$baseUrl/api/mobile-service/v2/mobilesubscriptions/${msisdn}/mobileusagehistories")


			xidentity?.let { header("X-identity", it.asString()) }
			xsource?.let { header("X-source", it.asString()) }


		}, client).execute()


	} catch (error : Throwable) {
		// Errors are returned, not thrown, so callers must tell a response from a Throwable.
		error
	}
}
