/*
 * Starts an anonymous payment for a product with a POST to a v1 products path and returns either
 * the executed response or the caught Throwable, so callers must check the type of the Any result.
 * No identity or source headers are sent. The payment channel goes through the parameter helper,
 * and the body is chosen from the same three cases as the other payment calls.
 */
package co.selrania.base.ocapi.billing

import co.selrania.base.api.core.parameter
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
public suspend fun suspendInitiatePaymentForProductAnonymouslyApiCall(
	apiCall: HttpClient,
	interactor: BillingInteractor,
	productIdentifier: kotlin.String,
	paymentChannel: kotlin.String,
	paymentInitiation: PaymentInitiationVo? = null,
): Any =
	try {
		val builder = HttpRequestBuilder()
		builder.method = HttpMethod.Post
		// For productIdentifier "p1" the path ends in "/account/products/p1/anonymouspayment",
		// with the identifier inserted as given.
		builder.url("${interactor.baseUrl}/api/billing-service/v1/account/products/$productIdentifier/anonymouspayment")
		// paymentChannel is required here, so this parameter is added on every call.
		builder.parameter("paymentChannel", paymentChannel.asString())
		builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
		// Null sends an empty body typed as PaymentInitiationVo, OutgoingContent passes through
		// untyped, and any other object keeps its type info for serialization.
		if (paymentInitiation == null) {
			builder.body = NullBody
			val type = typeOf<PaymentInitiationVo>()
			builder.bodyType = typeInfoImpl(type.javaType, PaymentInitiationVo::class, type)
		} else if ((paymentInitiation as Any) is OutgoingContent) {
			builder.body = paymentInitiation
			builder.bodyType = null
		} else {
			builder.body = paymentInitiation
			val type = typeOf<PaymentInitiationVo>()
			builder.bodyType = typeInfoImpl(type.javaType, PaymentInitiationVo::class, type)
		}
		HttpStatement(builder, apiCall).execute()
	} catch (exception: Throwable) {
		exception
	}
