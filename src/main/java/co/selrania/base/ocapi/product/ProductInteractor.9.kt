package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.ContactVo
import co.selrania.base.ocapi.product.model.CustomerProductVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class ProductInteractor(private val client: HttpClient) {
    /**
     * Fetches one customer product.
     *
     * @param xidentity The identity string for the user.
     * @param xsource Describes source of client.
     * @param fields CSV list of top level fields per entity.
     * @param productIdentifier Identifier of the product.
     * @param producttype CSV list of productTypes to include
     * @return Returns [CustomerProductVo] in [NetworkResult].
     */
    suspend fun suspendRetrieveProductByProductIdentifier(
        xidentity: String? = null,
        xsource: String? = null,
        fields: String? = null,
        productIdentifier: String,
        producttype: String? = null,
    ): NetworkResult<CustomerProductVo> {
        return try {
            // Typed as Any? so the when below can test each shape the call may produce.
            val result: Any? = withContext(
                ioDispatcher(),
            ) {
                client.get("products/$productIdentifier") {
                    // A null header or parameter value is skipped by Ktor, so omitted arguments
                    // send nothing.
                    header("X-Identity", xidentity)
                    header("X-Source", xsource)
                    parameter("fields", fields)
                    parameter("producttype", producttype)
                }
            }
            // The call may hand back a response, a call or a failure; each is mapped to a NetworkResult.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // A body that fails to deserialize throws here and ends up as an Error through
                    // the catch below.
                    NetworkResult.Success.from(result.call, result.call.body<CustomerProductVo>())
                } else {
                    // Any status outside 200..299 becomes an Error; the empty text is only the
                    // exception's cached body, and the response stays attached.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<CustomerProductVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Catching Throwable also covers Errors; any non-Exception is wrapped in a
            // RuntimeException because NetworkResult.Error.from takes an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Updates a customer product with contact details.
     *
     * @param xsource Describes source of client.
     * @param contactVo Contact details to store on the product.
     * @param productIdentifier Identifier of the product.
     * @return Returns [HttpResponse] in [NetworkResult].
     */
    suspend fun suspendUpdateCustomerProductWithContact(
        xsource: String? = null,
        contactVo: ContactVo,
        productIdentifier: String,
    ): NetworkResult<HttpResponse> {
        return try {
            val result: Any? = withContext(
                ioDispatcher(),
            ) {
                client.put("products/$productIdentifier/contact") {
                    header("X-Source", xsource)
                    // Declares JSON so the client serializes contactVo as a JSON body.
                    contentType(ContentType.Application.Json)
                    setBody(contactVo)
                }
            }
            // The call may hand back a response, a call or a failure; each is mapped to a NetworkResult.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // Asking for HttpResponse as the body yields the response itself, so callers
                    // get the raw response on success.
                    NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Same wrapping as in the retrieve call, so any failure, including Errors, comes back
            // as NetworkResult.Error.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
