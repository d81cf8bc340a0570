/*
 * Requests next best actions for a role and user via GET, optionally with an X-source header, and
 * returns the HttpResponse or the caught Throwable in place of an exception.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun CustomerInteractor.suspendGetNextBestActions(
	client: HttpClient,
	role: String,
	user: String,
	xsource: String? = null): Any {
	return try {
		val request = HttpRequestBuilder().apply {
			method = HttpMethod.Get
			url(baseUrl + "/api/customer-service/v1/customers/next-best-actions")
			// Role and user are both required, and each goes through asString before being passed
			// to parameter.
			parameter("role", role.asString())
			parameter("user", user.asString())
			xsource?.let { header("X-source", it.asString()) }
		}
		HttpStatement(request, client).execute()
	} catch (throwable: Throwable) {
		throwable
	}
}
