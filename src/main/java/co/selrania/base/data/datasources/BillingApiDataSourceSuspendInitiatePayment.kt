/*
 * Starts a payment for an account by POSTing a PaymentInitiationVo as the request body, with the
 * optional identity and source headers. The Content-Type is fixed to UTF-8 JSON before the body is
 * attached. Execution returns the response, and any Throwable thrown along the way is returned in
 * its place as Any.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.billing.PaymentInitiationVo
import co.selrania.base.util.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset

import java.nio.charset.Charset

@Suppress("ANNOTATION_WILL_BE_APPLIED_ALSO_TO_PROPERTY_OR_FIELD",
    "DEPRECATION",
    "UNCHECKED_CAST",
    "USELESS_CAST",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNUSED_ANONYMOUS_PARAMETER")
public suspend fun BillingApiDataSource.suspendInitiatePayment(
  client: HttpClient,
  xidentity: String?,
  xsource: String?,
  accountNumber: String?,
  paymentInitiation: PaymentInitiationVo,
): Any {
  return try {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Post
    builder.url(baseUrl + "/api/billing-service/v2/accounts/" + accountNumber + "/payment")
    xidentity?.let {
      builder.header("X-identity", it.asString())
    }
    xsource?.let {
      builder.header("X-source", it.asString())
    }
    builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
    // setBody only stores the object on the builder. It is turned into bytes by the client's
    // pipeline when execute runs, so a serialization failure surfaces there and is caught below.
    builder.setBody(paymentInitiation)
    HttpStatement(builder, client).execute()
  } catch(_e: Throwable) {
    // Failures are returned as the Throwable instead of being thrown
    _e
  }
}
