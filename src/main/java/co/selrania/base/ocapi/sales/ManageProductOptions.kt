/*
 * Sends a PUT to the simswap products endpoint under baseUrl, with a SIM swap option as the JSON
 * body. It builds and executes the request the same way as the other sales calls. The response, or
 * any exception thrown while sending, is returned inside a Result.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.SimSwapOptionVo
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

suspend fun SalesInteractor.suspendManageProductOptions(
    client: HttpClient,
    xidentity: String,
    xsource: String?,
    simSwapOptionVo: SimSwapOptionVo?
): Result<HttpResponse> {
    return runCatching {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Put
            url("$baseUrl/api/sales-service/itsme/v1/products/simswap")
            // X-identity is required and always sent, while X-source is added only when it is not
            // null.
            header("X-identity", xidentity.asString())
            xsource?.let { header("X-source", it.asString()) }
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(charset("utf-8")))
            setBody(simSwapOptionVo)
        }, client).execute()
    }
}
