package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.CustomerVo
import co.selrania.base.ocapi.customer.model.DiscountDetailsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Wraps the API calls so that callers get a NetworkResult instead of an exception. Any failure
 * ends up as NetworkResult.Error, including a body that cannot be decoded.
 */
class CustomerInteractor(private val client: HttpClient) {

    suspend fun suspendGetalldiscountdetails(
        xidentity: String,
        xsource: String
    ): NetworkResult<DiscountDetailsVo> = try {

        // Only the request runs on the IO dispatcher. The body is decoded afterwards, in the
        // caller's context, and decoding errors reach the catch below.
        withContext(ioDispatcher()) {
            // The result may be a response, a call or a throwable. A value of any other type fails
            // the Throwable cast in the last branch, and the catch below turns that into an error.
            suspendGetalldiscountdetailsApiCall(
                client = client,
                xidentity = xidentity,
                xsource = xsource
            )
        }.let { response ->
            // Map the raw outcome of the call to a NetworkResult.
            when (response) {
                is HttpResponse -> {
                    // isSuccess covers status 200 through 299. Any other status, such as 304 or
                    // 404, becomes an error without its body being read.
                    if (response.status.isSuccess()) {
                        val call = response.call
                        NetworkResult.Success.from(
                            call = call,
                            data = call.body<DiscountDetailsVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                response = response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    // An HttpClientCall is checked through its own response, and the call itself
                    // is passed to Success.from.
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            call = response,
                            data = response.body<DiscountDetailsVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                response = response.response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(
                    (if (response is Exception) response else Exception(response as Throwable))
                )
            }
        }


    } catch (e: Throwable) {
        // Throwables that are not Exceptions are wrapped in a RuntimeException, so Error.from
        // always receives an Exception.
        NetworkResult.Error.from((if (e is Exception) e else RuntimeException(e)))
    }

    /**
     * A null distributionchannel or jwt is forwarded unchanged to the call.
     */
    suspend fun suspendSearchCustomers(
        brand: String,
        customerVo: CustomerVo,
        distributionchannel: String? = null,
        jwt: Boolean? = null
    ): NetworkResult<CustomerVo> = try {

        withContext(ioDispatcher()) {
            suspendSearchCustomersApiCall(
                client = client,
                brand = brand,
                distributionchannel = distributionchannel,
                jwt = jwt,
                customerVo = customerVo
            )
        }.let { response ->
            // Map the raw outcome of the call to a NetworkResult.
            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        val call = response.call
                        NetworkResult.Success.from(
                            call = call,
                            data = call.body<CustomerVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                response = response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            call = response,
                            data = response.body<CustomerVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                response = response.response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(
                    (if (response is Exception) response else Exception(response as Throwable))
                )
            }
        }


    } catch (e: Throwable) {
        NetworkResult.Error.from((if (e is Exception) e else RuntimeException(e)))
    }
}
