/*
 * Sends the same request shape as suspendGetEligibleTopupsApiCall but against the v2
 * eligible-topups path, so the two functions differ only in that version segment. paymentChannel
 * and xsource are optional and attached only when non-null. Any Throwable from the request is
 * returned rather than thrown.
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
internal suspend fun suspendGetGetEligibleTopupsApiCall(client: HttpClient, interactor: ProductInteractor, productIdentifier: String, paymentChannel: String?, xsource: String?): Any {
        return try {
            client.request {
                method = HttpMethod.Companion.Get
                url("${interactor.baseUrl}/api/product-service/v2/products/$productIdentifier/eligible-topups")
                paymentChannel?.let { parameter("paymentChannel", it.asString()) }
                xsource?.let { header("X-source", xsource.asString()) }
            }
        } catch (error: Throwable) {
            error
        }
    }
