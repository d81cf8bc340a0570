package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.NetworkResult.Error
import co.selrania.base.api.NetworkResult.Success
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.CustomerVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Wraps customer create and update calls so that each outcome comes back as a NetworkResult, with
 * failures returned rather than thrown.
 */
class CustomerInteractor(
    private val client: HttpClient,
) {

    @Suppress("detekt.all")
    suspend fun suspendUpdateCustomer(xClientId: String?, customerVo: CustomerVo?, distributionchannel: String?): NetworkResult<CustomerVo> = try {
        // The call yields a response, a call or a thrown failure; each is mapped to a NetworkResult.
        when(
            val response = withContext(ioDispatcher()) {
                val client = client
                UpdateCustomerApiCall(client = client, pathCustomerId =  xClientId,distributionchannel =  distributionchannel, body =  customerVo)
            }
        )  {
            is HttpResponse -> if (response.status.isSuccess()) {
                val responseBody = response.call.body<CustomerVo>()
                Success.from(response.call, responseBody)
            } else {
                // A non-success status becomes an Error with an empty message, and the response
                // body is not read.
                Error.from(ResponseException(response, ""))
            }
            is HttpClientCall -> if (response.response.status.isSuccess()) {
                val responseBody = response.body<CustomerVo>()
                Success.from(response, responseBody)
            } else {
                Error.from(ResponseException(response.response, ""))
            }
            is ClientRequestException -> Error.from(response)
            else -> Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (t: Throwable) {
        // Error.from takes an Exception, so any other Throwable is wrapped in a RuntimeException
        // before it is passed on.
        Error.from(t as? Exception ?: RuntimeException(t))
    }

    @Suppress("detekt.all")
    suspend fun suspendCreateCustomer(xClientId: String? = null, xsource: String? = null, customerVo: CustomerVo?, distributionchannel: String? = null): NetworkResult<CustomerVo> = try {
        // Outcomes are mapped the same way as in suspendUpdateCustomer.
        when(
            val response = withContext(ioDispatcher()) {
                val client = client
                // xClientId is sent as pathSite and xsource as companyCode.
                CreateCustomerApiCall(client = client, pathSite =  xClientId,distributionchannel =  distributionchannel, companyCode =  xsource, body =  customerVo)
            }
        )  {
            is HttpResponse -> if (response.status.isSuccess()) {
                val responseBody = response.call.body<CustomerVo>()
                Success.from(response.call, responseBody)
            } else {
                Error.from(ResponseException(response, ""))
            }
            is HttpClientCall -> if (response.response.status.isSuccess()) {
                val responseBody = response.body<CustomerVo>()
                Success.from(response, responseBody)
            } else {
                Error.from(ResponseException(response.response, ""))
            }
            is ClientRequestException -> Error.from(response)
            else -> Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (t: Throwable) {
        // Any Throwable that is not an Exception is wrapped in a RuntimeException, as in
        // suspendUpdateCustomer.
        Error.from(t as? Exception ?: RuntimeException(t))
    }

}
