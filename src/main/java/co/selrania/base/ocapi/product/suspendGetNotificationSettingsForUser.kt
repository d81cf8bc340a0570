/*
 * Requests the v2 notification settings of a single product, named by productIdentifier in the
 * path. It differs from the call without an identifier by sending X-identity in place of X-msisdn,
 * and it returns the response or the caught Throwable.
 */
package co.selrania.base.ocapi.product

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Failures are returned as the Throwable instead of being thrown.
suspend fun ProductInteractor.suspendGetNotificationSettingsForUser(
    client: HttpClient,
    productIdentifier: String,
    xidentity: String?,
    xsource: String?
) = kotlin.runCatching {
    HttpRequestBuilder().apply {
        method = HttpMethod.Get
        // productIdentifier becomes the path segment between products and notification-settings.
        url("${baseUrl}/api/product-service/v2/products/$productIdentifier/notification-settings")
        xidentity?.let { header("X-identity", asString(it)) }
        xsource?.let { header("X-source", asString(it)) }
    }.run { HttpStatement(this, client).execute() }
}.getOrElse { it }
