/*
 * Fetches usage for one mobile subscription with a GET whose path embeds msisdn, adding the
 * X-msisdn and X-source headers only when they are non-null, and returns the response or the
 * caught Throwable as Any.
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

  mobile.apiCallMobileUsage

*/

suspend fun MobileInteractor.apiCallMobileUsage(
	client: HttpClient,
	msisdn : String?,
	xmsisdn : String?,
	xsource : String?,
):Any {

	return try {

		HttpStatement(HttpRequestBuilder().apply {

			method = HttpMethod.Get

			url("$baseUrl/api/mobile-service/v2/mobilesubscriptions/${msisdn}/usages")


			xmsisdn?.let { header("X-msisdn", it.asString()) }
			xsource?.let { header("X-source", it.asString()) }


		}, client).execute()


	} catch (error : Throwable) {
		error
	}
}
