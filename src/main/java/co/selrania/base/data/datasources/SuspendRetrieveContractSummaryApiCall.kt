package co.selrania.base.data.datasources

import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Fetches the contract summary for the given document.
 *
 * Returns the response, or the [Throwable] raised while building or executing the request.
 */
public suspend fun SalesApiDataSource.suspendRetrieveContractSummaryApiCall(
  client: HttpClient,
  documentId: String,
): Any = try {
  client.request {
    method = HttpMethod.Get
    // This endpoint is on v1 of the sales service, unlike the submit and update calls, which use
    // v2.
    url(baseUrl + "/api/sales-service/v1/contractsummary/" + documentId)
  }
} catch (e: Throwable) {
  e
}
