/*
 * Fetches the top-up history of one product with a GET, optionally sending the X-msisdn header. It
 * returns the HttpResponse or, on any failure, the Throwable itself.
 */
package co.selrania.base.data.datasources

import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the thrown error instead of rethrowing it.
internal suspend fun suspendGetTopupHistoriesApiCall(
    client: HttpClient,
    dataSource: ProductApiDataSource,
    productIdentifier: kotlin.String?,
    xmsisdn: kotlin.String?
): Any {
    return try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url(dataSource.baseUrl + "/api/product-service/v1/products/" + productIdentifier + "/topup-history")
        if (xmsisdn != null) builder.header("X-msisdn", xmsisdn.asString())
        // Any exception from sending or receiving is caught below and returned as the value, so
        // callers of this function never see it thrown.
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        e
    }
}
