/*
 * Requests the security scopes list with a bare GET, with no headers or parameters, and returns
 * the executed response or the caught Throwable as Any.
 */
package co.selrania.base.ocapi.mobile

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/*

  mobile.apiCallRestEndpoints

*/

suspend fun MobileInteractor.apiCallRestEndpoints(
	client: HttpClient,
):Any {

	return try {

		HttpStatement(HttpRequestBuilder().apply {

			method = HttpMethod.Get

			url("$baseUrl/api/mobile-service/security/scopes")



		}, client).execute()


	} catch (error : Throwable) {
		error
	}
}
