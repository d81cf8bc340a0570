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
 * Get product, temporary barring settings
 *
 *
 * @param productIdentifier Uniquely identifies a product (eg. msisdn, id, offerId, pin)
 * @param producttype Type filters for product response
 * @param xsource will be passed down to all microservices (optional)
 */
suspend fun ProductInteractor.suspendGetBarringSettings(productIdentifier: String, producttype: String, xsource: String? = null) =
    client.apiCall {
        try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            // The product is chosen by this path segment; producttype only filters what comes back
            // for it.
            builder.url(baseUrl + "/api/product-service/v1/products/${productIdentifier}/barring-settings")
            // producttype is required, so this query parameter is always sent, unlike the optional
            // X-source header below.
            builder.parameter("producttype", producttype.asString())
            xsource?.also { builder.header("X-source", it.asString()) }
            HttpStatement(builder, this).execute()
        } catch (e: Throwable) {
            // A failure is handed back as the result value instead of being thrown
            e
        }
    }
