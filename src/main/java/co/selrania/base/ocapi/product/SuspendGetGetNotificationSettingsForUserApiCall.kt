/*
 * Fetches a product's notification settings from the v3 product-service path using a GET with no
 * query parameters. The caller's context travels in headers: X-identity comes from xidentity and
 * X-source from xsource, each set only when its argument is non-null. Errors come back as the
 * returned value.
 */
package co.selrania.base.ocapi.product

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

// Returns the HTTP response, or the Throwable that was raised while executing the request.
internal suspend fun suspendGetGetNotificationSettingsForUserApiCall(client: HttpClient, interactor: ProductInteractor, productIdentifier: String, xidentity: String?, xsource: String?): Any {
        return try {
            client.request {
                method = HttpMethod.Companion.Get
                url("${interactor.baseUrl}/api/product-service/v3/products/$productIdentifier/notification-settings")
                xidentity?.let { header("X-identity", xidentity.asString()) }
                xsource?.let { header("X-source", xsource.asString()) }
            }
        } catch (error: Throwable) {
            error
        }
    }
