package co.selrania.base.ocapi.product


import co.selrania.base.api.core.apiCall
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Returns the products instalment depreciation table
 *
 *
 * @param productIdentifier Uniquely identifies a product (eg. msisdn, id, offerId, pin)
 * @param xsource will be passed down to all microservices (optional)
 */
suspend fun ProductInteractor.suspendGetDepreciationTable(productIdentifier: String, xsource: String? = null) =
    client.apiCall {
        try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            // There are no query parameters; the identifier in the path alone selects which table
            // is returned.
            builder.url(baseUrl + "/api/product-service/v1/products/${productIdentifier}/depreciation-table")
            xsource?.also { builder.header("X-source", it.asString()) }
            // Any failure while executing is caught below and handed back as the block's value.
            HttpStatement(builder, this).execute()
        } catch (e: Throwable) {
            // A failure is handed back as the result value instead of being thrown
            e
        }
    }
