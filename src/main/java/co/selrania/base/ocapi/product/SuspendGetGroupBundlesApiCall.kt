/*
 * Requests the group bundles list with a GET that has no product in its path and no query
 * parameters. Unlike the other calls in this package, xsource is non-nullable, so the X-source
 * header is set on every request.
 */
package co.selrania.base.ocapi.product

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

// Returns the HTTP response, or the Throwable that was raised while executing the request.
internal suspend fun suspendGetGroupBundlesApiCall(client: HttpClient, interactor: ProductInteractor, xsource: String): Any {
        return try {
            client.request {
                method = HttpMethod.Companion.Get
                url("${interactor.baseUrl}/api/product-service/v1/groupbundles")
                header("X-source", xsource.asString())
            }
        } catch (error: Throwable) {
            error
        }
    }
