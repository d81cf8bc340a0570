/*
 * Reads the payment settings of an account with a GET request. It always sends a language
 * parameter and adds the identity and source headers only when they are given. The result is the
 * executed response, or the Throwable caught on failure, typed as Any.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

@Suppress("ANNOTATION_WILL_BE_APPLIED_ALSO_TO_PROPERTY_OR_FIELD",
    "DEPRECATION",
    "UNCHECKED_CAST",
    "USELESS_CAST",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNUSED_ANONYMOUS_PARAMETER")
public suspend fun BillingApiDataSource.suspendGetPaymentInfo(
  client: HttpClient,
  xidentity: String?,
  xsource: String?,
  accountNumber: String?,
  language: String,
): Any {
  return try {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    builder.url(baseUrl + "/api/billing-service/v2/accounts/" + accountNumber + "/paymentSettings")
    // Unlike the other arguments, language is non-nullable, so this parameter is added on every
    // call without a null check.
    builder.parameter("language", language.asString())
    xidentity?.let {
      builder.header("X-identity", it.asString())
    }
    xsource?.let {
      builder.header("X-source", it.asString())
    }
    HttpStatement(builder, client).execute()
  } catch(_e: Throwable) {
    // Failures are returned as the Throwable instead of being thrown
    _e
  }
}
