/*
 * Fetches a pay-by-mobile company by companyId, adding serviceId as a query parameter only when it
 * is non-null. Returns the HttpResponse or, on any failure, the caught Throwable itself, so
 * callers receive Any and must test its type.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun retrieveCompaniesAuthorized(client: HttpClient, dataSource: MobileApiDataSource, companyId: String,
                                                serviceId: String?) = try {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    builder.url("${dataSource.baseUrl}/api/mobile-service/v1/paybymobile/companies/$companyId")
    serviceId?.let { builder.parameter("serviceId", it.asString()) }

    HttpStatement(builder, client).execute()
} catch (e: Throwable) {
    e
}
