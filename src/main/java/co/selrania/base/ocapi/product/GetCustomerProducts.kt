package co.selrania.base.ocapi.product


import co.selrania.base.api.core.apiCall
import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Returns a non-paginated list of all the products that belong to the customer.
 *
 *
 * @param producttypes Filtering for product response (optional)
 * @param status Filtering for product response (optional)
 * @param xidentity Contains B2B member information (optional)
 * @param xsource will be passed down to all microservices (optional)
 */
suspend fun ProductInteractor.suspendGetCustomerProducts(producttypes: String? = null, status: List<StatusVo>? = null, xidentity: String? = null, xsource: String? = null) =
    client.apiCall {
        try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            builder.url(baseUrl + "/api/product-service/v1/products")
            // Each filter and header below is added only when its argument is non-null, so calling
            // with all defaults sends a bare request with no query parameters or extra headers.
            producttypes?.also { builder.parameter("producttypes", it.asString()) }
            status?.also { builder.parameter("status", it.asString()) }
            // Leaving xidentity null sends the request without B2B member information.
            xidentity?.also { builder.header("X-identity", it.asString()) }
            xsource?.also { builder.header("X-source", it.asString()) }
            HttpStatement(builder, this).execute()
        } catch (e: Throwable) {
            // A failure is handed back as the result value instead of being thrown
            e
        }
    }
