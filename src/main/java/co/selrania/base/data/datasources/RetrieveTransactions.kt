package co.selrania.base.data.datasources

import co.selrania.base.data.models.to32
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Fetches the pay-by-mobile transactions of a mobile subscription, passing msisdn through to32
 * before placing it in the path. Returns the HttpResponse or the caught Throwable, typed as Any.
 */
suspend fun retrieveTransactions(client: HttpClient, dataSource: MobileApiDataSource, msisdn: String) = try {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    builder.url("${dataSource.baseUrl}/api/mobile-service/v1/mobilesubscriptions/${msisdn.to32()}/paybymobile/transactions")

    HttpStatement(builder, client).execute()
} catch (e: Throwable) {
    e
}
