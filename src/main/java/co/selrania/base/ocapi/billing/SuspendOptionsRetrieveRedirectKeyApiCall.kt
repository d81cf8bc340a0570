/*
 * Sends a bodyless OPTIONS request to the SEPA redirect-key path under interactor.baseUrl, with no
 * headers set here. It returns the response, or the Throwable as a value.
 */
package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

@Suppress(
	"ConstantConditionIf",
	"NAME_SHADOWING",
	"UNCHECKED_CAST",
	"JSCODE",
	"LocalVariableName",
	"MemberVisibilityCanBePrivate",
	"ObjectPropertyName",
	"RedundantVisibilityModifier"
)
public suspend fun suspendOptionsRetrieveRedirectKeyApiCall(apiCall: HttpClient, interactor: BillingInteractor): Any =
	try {
		val builder = HttpRequestBuilder()
		builder.method = HttpMethod.Options
		builder.url("${interactor.baseUrl}/api/billing-service/sepa/redirectkey")
		HttpStatement(builder, apiCall).execute()
	} catch (exception: Throwable) {
		exception
	}
