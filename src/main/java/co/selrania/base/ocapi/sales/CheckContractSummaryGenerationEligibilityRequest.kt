/*
 * Sends a GET with no body or Content-Type, asking whether a contract summary can be generated for
 * one sales order, and returns the response or the caught error.
 */
package co.selrania.base.ocapi.sales

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

public suspend fun checkContractSummaryGenerationEligibility(
  client: HttpClient,
  interactor: SalesInteractor,
  salesorderId: String,
  xsource: String?,
): Any = try {
  val builder = HttpRequestBuilder()
  builder.method = HttpMethod.Get
  builder.url("${interactor.baseUrl}/api/sales-service/v1/salesorders/${salesorderId}/contractsummary/checkeligibility")
  // The X-source header is added only when a value is given.
  xsource?.let { builder.header("X-source", it.asString()) }
  HttpStatement(builder, client).execute()
} catch (error: Throwable) {
  error
}
