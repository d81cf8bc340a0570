/*
 * Validates a single characteristic value of a sales order with a GET that has no body, so no
 * content type is set. Only the URL and an optional X-source header are added before the request
 * is executed once. A thrown exception is returned in place of the response.
 */
package co.selrania.base.ocapi.sales

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the Throwable that made the call fail.
internal suspend fun SalesInteractor.suspendValidateSalesOrderCharacteristicsApiCall(
      client: HttpClient, 
      salesorderId: String, 
      characteristicName: String, 
      characteristic: String, 
            xsource: String?,

): Any {
    return kotlin.runCatching {
        val builder: HttpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Get
            // Name and value both sit in the path, for example color and red on order 42 give
            // .../salesorders/42/characteristics/color/red/validation.
            url("$baseUrl/api/sales-service/v1/salesorders/$salesorderId/characteristics/$characteristicName/$characteristic/validation")
            if (xsource != null) {
                header("X-source", xsource.asString())
            }

        }

        // Returns the HttpResponse, or via getOrElse the caught Throwable.
        HttpStatement(builder, client).execute()
    }.getOrElse { it }
}
