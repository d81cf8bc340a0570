/*
 * Sends a POST to the products endpoint for a single product under baseUrl, with a sales order as
 * the JSON body. The response, or any exception thrown while sending, is returned inside a Result.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.SalesOrderVo
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset

suspend fun SalesInteractor.suspendManageProducts(
    client: HttpClient,
    productIdentifier: String,
    xsource: String?,
    salesOrderVo: SalesOrderVo?
): Result<HttpResponse> {
    return runCatching {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            // productIdentifier is placed into the path as given, so a value of abc targets
            // .../v1/products/abc.
            url("$baseUrl/api/sales-service/v1/products/$productIdentifier")
            // When xsource is null, no X-source header is sent.
            xsource?.let { header("X-source", it.asString()) }
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(charset("utf-8")))
            setBody(salesOrderVo)
        }, client).execute()
    }
}
