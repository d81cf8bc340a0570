/*
 * Fetches the details of one product, adding the optional fields and productType values through
 * parameter and sending X-source as a header. Failures come back as the Throwable rather than
 * being thrown.
 */
package co.selrania.base.ocapi.product

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Failures are returned as the Throwable instead of being thrown.
suspend fun ProductInteractor.suspendGetProductDetails(
    client: HttpClient,
    productIdentifier: String,
    fields: List<String>?,
    productType: String?,
    xsource: String?
) = kotlin.runCatching {
    HttpRequestBuilder().apply {
        method = HttpMethod.Get
        // The path ends in the fixed segment type after productIdentifier, so productType is never
        // part of the path.
        url("${baseUrl}/api/product-service/v1/products/$productIdentifier/type")
        // The whole fields list goes through asString as one value, and a null list adds nothing.
        fields?.let { parameter("fields", asString(it)) }
        productType?.let { parameter("productType", asString(it)) }
        xsource?.let { header("X-source", asString(it)) }
    }.run { HttpStatement(this, client).execute() }
}.getOrElse { it }
