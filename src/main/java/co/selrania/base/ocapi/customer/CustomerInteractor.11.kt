package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.CustomerContactVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Customer contact calls run their request on the IO dispatcher and map the outcome to a NetworkResult;
// any failure, including while reading the body, becomes a NetworkResult.Error.
public class CustomerInteractor
public constructor(
    private val client: HttpClient,
) {
    public suspend fun suspendCreateCustomerContact(
        xsource: String,
        customerContactVo: CustomerContactVo,
    ): NetworkResult<CustomerContactVo> = runCatching {
        val response = withContext(ioDispatcher()) {
            createCustomerContactRequest(
                client = client,
                xsource = xsource,
                customerContactVo = customerContactVo,
            )
        }
        // The request helper can return a call, a response or an exception instead of throwing, so
        // each of these shapes is mapped here.
        when (response) {
            is HttpClientCall -> {
                if (response.response.status.isSuccess()) {
                    // The body is decoded here, outside the IO context and on the caller's
                    // dispatcher. If decoding fails, runCatching catches it.
                    NetworkResult.Success.from(response, response.body<CustomerContactVo>())
                } else {
                    // A non-2xx status never reads the body. The exception carries the response
                    // with an empty message.
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
            }

            is HttpResponse -> {
                if (response.status.isSuccess()) {
                    NetworkResult.Success.from(response.call, response.body<CustomerContactVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
            }

            is ClientRequestException -> {
                NetworkResult.Error.from(response)
            }

            is Exception -> {
                NetworkResult.Error.from(response)
            }

            else -> {
                // A result that is not a Throwable fails this cast. The ClassCastException is
                // caught and still ends as an Error below.
                NetworkResult.Error.from(Exception(response as Throwable))
            }
        }
    }.getOrElse {
        // Anything thrown above lands here, including a failed body read. A Throwable that is not
        // an Exception is wrapped, so Error.from always receives an Exception.
        NetworkResult.Error.from(it as? Exception ?: RuntimeException(it))
    }

    public suspend fun suspendUpdateCustomerContact(
        xidentity: String? = null,
        xsource: String? = null,
        contactid: String,
        customerContactVo: CustomerContactVo,
    ): NetworkResult<CustomerContactVo> = runCatching {
        val response = withContext(ioDispatcher()) {
            updateCustomerContactRequest(
                client = client,
                xidentity = xidentity,
                xsource = xsource,
                contactid = contactid,
                customerContactVo = customerContactVo,
            )
        }
        when (response) {
            is HttpClientCall -> {
                if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(response, response.body<CustomerContactVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
            }

            is HttpResponse -> {
                if (response.status.isSuccess()) {
                    NetworkResult.Success.from(response.call, response.body<CustomerContactVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
            }

            is ClientRequestException -> {
                NetworkResult.Error.from(response)
            }

            is Exception -> {
                NetworkResult.Error.from(response)
            }

            else -> {
                NetworkResult.Error.from(Exception(response as Throwable))
            }
        }
    }.getOrElse {
        // This uses the same mapping as create: every thrown Throwable becomes an Error.
        NetworkResult.Error.from(it as? Exception ?: RuntimeException(it))
    }
}
