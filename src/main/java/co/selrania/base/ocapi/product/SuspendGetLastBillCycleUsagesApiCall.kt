/*
 * Gets the usages of a product's last bill cycle with a GET on the v2 product-service path, where
 * productidentifier fills the path segment. The only optional input is xsource, which is sent as
 * the X-source header when non-null. Thrown errors are returned as the result.
 */
package co.selrania.base.ocapi.product

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

// Returns the HTTP response, or the Throwable that was raised while executing the request.
internal suspend fun suspendGetLastBillCycleUsagesApiCall(client: HttpClient, interactor: ProductInteractor, productidentifier: String, xsource: String?): Any {
        return try {
            client.request {
                method = HttpMethod.Companion.Get
                url("${interactor.baseUrl}/api/product-service/v2/products/$productidentifier/last-bill-cycle-usages")
                xsource?.let { header("X-source", xsource.asString()) }
            }
        } catch (error: Throwable) {
            error
        }
    }
