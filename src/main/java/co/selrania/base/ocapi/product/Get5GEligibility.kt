package co.selrania.base.ocapi.product


import co.selrania.base.api.core.apiCall
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Check 5G eligibility
 * * Check trying customer has 5G availability
 *
 *
 * @param productIdentifier Uniquely identifies a product (eg. msisdn, id, offerId, pin)
 * @param xsource will be passed down to all microservices (optional)
 */
suspend fun ProductInteractor.suspendGet5GEligibility(productIdentifier: String, xsource: String? = null) =
    client.apiCall {
        // Building the request sits inside the try as well, so a malformed URL or header is
        // returned as the block's value instead of thrown.
        try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            builder.url(baseUrl + "/api/product-service/v1/products/${productIdentifier}/5G-eligibility")
            // X-source is sent only when xsource is non-null; null leaves the header out entirely.
            xsource?.also { builder.header("X-source", it.asString()) }
            HttpStatement(builder, this).execute()
        } catch (e: Throwable) {
            // A failure is handed back as the result value instead of being thrown
            e
        }
    }
