/*
 * Starts a payment for one account with a POST and returns either the executed response or the
 * Throwable that stopped it, so callers must check the type of the Any result. The URL is built
 * from interactor.baseUrl, the identity and source headers are added only when non-null, and one
 * of three body cases is picked before HttpStatement runs the request on apiCall.
 */
package co.selrania.base.ocapi.billing

import co.selrania.base.ocapi.billing.model.PaymentInitiationVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharset
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl
import java.nio.charset.Charset
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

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
@OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
public suspend fun suspendInitiatePaymentApiCall(
	apiCall: HttpClient,
	interactor: BillingInteractor,
	accountNumber: kotlin.String,
	xidentity: kotlin.String? = null,
	xsource: kotlin.String? = null,
	paymentInitiation: PaymentInitiationVo? = null,
): Any =
	try {
		val builder = HttpRequestBuilder()
		builder.method = HttpMethod.Post
		// With accountNumber "123" this gives baseUrl +
		// "/api/billing-service/v2/accounts/123/payment", with the number placed in the path as
		// given.
		builder.url("${interactor.baseUrl}/api/billing-service/v2/accounts/$accountNumber/payment")
		xidentity?.let { builder.header("X-identity", it.asString()) }
		xsource?.let { builder.header("X-source", it.asString()) }
		// The JSON UTF-8 content type is set on every call, even when the body is empty.
		builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
		// A null argument becomes NullBody but still records PaymentInitiationVo as its type.
		// Content that is already OutgoingContent is sent as-is with no type.
		if (paymentInitiation == null) {
			builder.body = NullBody
			val type = typeOf<PaymentInitiationVo>()
			builder.bodyType = typeInfoImpl(type.javaType, PaymentInitiationVo::class, type)
		} else if ((paymentInitiation as Any) is OutgoingContent) {
			builder.body = paymentInitiation
			builder.bodyType = null
		} else {
			// Any other object keeps its type info so the client can serialize it.
			builder.body = paymentInitiation
			val type = typeOf<PaymentInitiationVo>()
			builder.bodyType = typeInfoImpl(type.javaType, PaymentInitiationVo::class, type)
		}
		HttpStatement(builder, apiCall).execute()
	} catch (exception: Throwable) {
		exception
	}
