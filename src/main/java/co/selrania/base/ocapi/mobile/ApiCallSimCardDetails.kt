/*
 * Looks up SIM card details by a GET to a fixed path, with msisdn and status sent as query
 * parameters rather than in the path, and X-msisdn and X-source as optional headers.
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

/*

  mobile.apiCallSimCardDetails

*/

suspend fun MobileInteractor.apiCallSimCardDetails(
	client: HttpClient,
	msisdn : String?,
	status : String?,
	xmsisdn : String?,
	xsource : String?,
):Any {

	return try {

		HttpStatement(HttpRequestBuilder().apply {

			method = HttpMethod.Get

			url("$baseUrl/api/mobile-service/v2/simdetails")

			// Each null argument is left out of the request, so a call with all nulls sends a
			// plain GET.
			msisdn?.let { parameter("msisdn", it.asString()) }
			status?.let { parameter("status", it.asString()) }

			xmsisdn?.let { header("X-msisdn", it.asString()) }
			xsource?.let { header("X-source", it.asString()) }


		}, client).execute()


	} catch (error : Throwable) {
		error
	}
}
