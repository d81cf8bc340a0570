/*
 * Fetches the bills of one account with a GET request, with optional billNumber and ogmCode
 * filters and optional identity and source headers. Like the other billing calls, it returns
 * either the executed response or the caught Throwable as Any.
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
public suspend fun BillingApiDataSource.suspendGetBills(
  client: HttpClient,
  xidentity: String?,
  xsource: String?,
  accountNumber: String?,
  billNumber: String?,
  ogmCode: String?,
): Any {
  return try {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    // accountNumber is concatenated into the path as given: "A1" yields baseUrl +
    // "/api/billing-service/v2/accounts/A1/bills", and a null becomes the literal text null in
    // that segment.
    builder.url(baseUrl + "/api/billing-service/v2/accounts/" + accountNumber + "/bills")
    billNumber?.let {
      builder.parameter("billNumber", it.asString())
    }
    ogmCode?.let {
      builder.parameter("ogmCode", it.asString())
    }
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
