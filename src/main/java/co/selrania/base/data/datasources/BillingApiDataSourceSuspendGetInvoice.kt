/*
 * Requests one bill of an account, chosen by invoice number, with a GET request. It can add
 * optional portal and remove-watermark parameters and the identity and source headers. The
 * executed response, or the Throwable caught on failure, comes back as Any.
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
public suspend fun BillingApiDataSource.suspendGetInvoice(
  client: HttpClient,
  xidentity: String?,
  xsource: String?,
  accountNumber: String?,
  invoiceNumber: String?,
  portal: String?,
  removewatermark: Boolean?,
): Any {
  return try {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    // Two path segments are spliced in here: accountNumber "A1" and invoiceNumber "7" give baseUrl
    // + "/api/billing-service/v2/accounts/A1/bills/7".
    builder.url(baseUrl + "/api/billing-service/v2/accounts/" + accountNumber + "/bills/" + invoiceNumber)
    portal?.let {
      builder.parameter("portal", it.asString())
    }
    // The flag is sent under the hyphenated name remove-watermark. A null omits the parameter
    // entirely, which is not the same request as passing false.
    removewatermark?.let {
      builder.parameter("remove-watermark", it.asString())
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
