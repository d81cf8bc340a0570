/*
 * Sends a GET for the subscription list under the interactor's baseUrl and returns the executed
 * response, or any Throwable raised, as Any, so callers must check the result's type.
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

  mobile.apiCallMobileLines

*/

suspend fun MobileInteractor.apiCallMobileLines(
	client: HttpClient,
	status : List<String>?,
	xidentity : String?,
	xmsisdn : String?,
	xsource : String?,
	xuserType : String?,
):Any {

	return try {

		HttpStatement(HttpRequestBuilder().apply {

			method = HttpMethod.Get

			url("$baseUrl/api/mobile-service/v2/subscriptions")

			// A null status or header argument is simply left out; a non-null status list goes
			// into one query parameter through a single asString call.
			status?.let { parameter("status", it.asString()) }

			xidentity?.let { header("X-identity", it.asString()) }
			xmsisdn?.let { header("X-msisdn", it.asString()) }
			xsource?.let { header("X-source", it.asString()) }
			xuserType?.let { header("X-userType", it.asString()) }


		}, client).execute()


	} catch (error : Throwable) {
		error
	}
}
