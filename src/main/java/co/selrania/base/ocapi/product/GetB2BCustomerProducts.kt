package co.selrania.base.ocapi.product


import co.selrania.base.api.core.apiCall
import co.selrania.base.ocapi.product.model.SearchRequestVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

/**
 * Returns a non-paginated list of all the products that belong to the customer.
 *
 *
 * @param xsource will be passed down to all microservices (optional)
 * @param searchRequestVo Filters for product response
 */
suspend fun ProductInteractor.suspendGetB2BCustomerProducts(xsource: String? = null, searchRequestVo: SearchRequestVo) =
    client.apiCall {
        try {
            val builder = HttpRequestBuilder()
            // POST is used so the filters in searchRequestVo travel in the request body rather
            // than the query string.
            builder.method = HttpMethod.Post
            builder.url(baseUrl + "/api/product-service/v1/products/search")
            xsource?.also { builder.header("X-source", it.asString()) }
            // Declaring JSON with an explicit UTF-8 charset tells the server how to decode the
            // body set on the next line.
            builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            builder.setBody(searchRequestVo)
            HttpStatement(builder, this).execute()
        } catch (e: Throwable) {
            // A failure is handed back as the result value instead of being thrown
            e
        }
    }
