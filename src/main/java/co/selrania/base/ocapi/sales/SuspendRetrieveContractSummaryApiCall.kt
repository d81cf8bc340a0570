package co.selrania.base.ocapi.sales

import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Retrieve the summary of the contract specified.
 * Returns the response, or the error thrown while sending the request.
 */
suspend fun SalesInteractor.suspendRetrieveContractSummaryApiCall(
    client: HttpClient,
    documentId: String): Any = try {
 // documentId goes into the path as given. The result is either the response or the caught error.
 client.request {
   method = HttpMethod.Get
   url("${baseUrl}/api/sales-service/v1/contractsummary/${documentId}")
 }
} catch (e: Throwable) {
 e
}
