/*
 * Removes a Pay by Mobile subscription with a DELETE; both headers are optional, and exceptions
 * end up in the returned Result.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.ocapi.core.model.to32
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Delete a Pay by Mobile subscription
 */
suspend fun MobileInteractor.suspendDeleteSubscription(
	client: HttpClient,
	msisdn: String,
	serviceId: String,
	companyId: String,
	sku: String,
	xidentity: String?,
	xsource: String?
) =
	runCatching {
		HttpStatement(HttpRequestBuilder().apply {
			method = HttpMethod.Delete
			// msisdn goes through to32 first, and the query string is joined by hand, so companyId
			// A and sku B give ?companyId=A&sku=B.
			url(baseUrl + "/api/mobile-service/v1/mobilesubscriptions/" + msisdn.to32() + "/paybymobile/subscriptions/" + serviceId +
				"?companyId=" + companyId + "&sku=" + sku)
			header("X-identity", xidentity?.asString())
			header("X-source", xsource?.asString())
		}, client).execute()
	}
