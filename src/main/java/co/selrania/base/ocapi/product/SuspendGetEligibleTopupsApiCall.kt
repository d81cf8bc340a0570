/*
 * Issues a GET for a product's eligible top-ups on the v1 product-service path, with
 * productIdentifier interpolated into the URL. paymentChannel is sent as a query parameter and
 * xsource as the X-source header, each only when non-null. Any Throwable raised by the request is
 * caught and returned instead of propagating.
 */
package co.selrania.base.ocapi.product

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

// Returns the HTTP response, or the Throwable that was raised while executing the request.
internal suspend fun suspendGetEligibleTopupsApiCall(client: HttpClient, interactor: ProductInteractor, productIdentifier: String, paymentChannel: String?, xsource: String?): Any {
        return try {
            client.request {
                method = HttpMethod.Companion.Get
                url("${interactor.baseUrl}/api/product-service/v1/products/$productIdentifier/eligible-topups")
                paymentChannel?.let { parameter("paymentChannel", it.asString()) }
                xsource?.let { header("X-source", xsource.asString()) }
            }
        } catch (error: Throwable) {
            error
        }
    }
