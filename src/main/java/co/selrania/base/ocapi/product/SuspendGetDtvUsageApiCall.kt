/*
 * Builds a GET to a product's usage endpoint under the interactor's base URL, with identifierType
 * and productIdentifier placed as path segments. Optional date filters become query parameters and
 * xsource becomes the X-source header, each added only when non-null. For example, with fromDate
 * set and toDate null, only fromDate is sent.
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
internal suspend fun suspendGetDtvUsageApiCall(client: HttpClient, interactor: ProductInteractor, identifierType: String, productIdentifier: String, fromDate: String?, toDate: String?, xsource: String?): Any {
        return try {
            client.request {
                method = HttpMethod.Companion.Get
                url("${interactor.baseUrl}/api/product-service/v1/products/$identifierType/$productIdentifier/usage")
                fromDate?.let { parameter("fromDate", it.asString()) }
                toDate?.let { parameter("toDate", it.asString()) }
                xsource?.let { header("X-source", xsource.asString()) }
            }
        } catch (error: Throwable) {
            error
        }
    }
