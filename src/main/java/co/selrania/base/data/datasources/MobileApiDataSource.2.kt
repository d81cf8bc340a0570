package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.mobile.TransactionVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Mobile API calls: each request runs on the IO dispatcher and its outcome is mapped to a NetworkResult.
class MobileApiDataSource(
    private val client: HttpClient,
) {
    /**
     * Fetches the transactions for one msisdn and never throws: every failure, including a non-2xx
     * status, comes back as NetworkResult.Error.
     */
    suspend fun suspendRetrieveTransactions(
        msisdn: String,
    ): NetworkResult<List<TransactionVo>> =
        try {
            val response: Any =
                withContext(ioDispatcher()) {
                    client.get("mobile/$msisdn/transactions")
                }

            // The status is checked before the body is read, so a non-2xx reply is never parsed as
            // a transaction list.
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response.call,
                            body = response.call.body<List<TransactionVo>>(),
                        )
                    } else {
                        // A non-2xx status becomes an error without reading the reply body, which
                        // is why the cached text is empty.
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }

                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response,
                            body = response.body<List<TransactionVo>>(),
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(response = response.response, cachedResponseText = ""),
                        )
                    }

                is ClientRequestException ->
                    NetworkResult.Error.from(response)

                else ->
                    NetworkResult.Error.from(
                        exception = (response as? Exception) ?: Exception(response as Throwable),
                    )
            }
        } catch (e: Throwable) {
            // Error.from takes an Exception, so throwables that are not Exceptions, such as
            // Errors, are wrapped in a RuntimeException.
            NetworkResult.Error.from(exception = if (e is Exception) e else RuntimeException(e))
        }

    /**
     * Deletes one subscription and never throws. companyId and sku are sent as query parameters.
     */
    suspend fun suspendDeleteSubscription(
        xidentity: String? = null,
        xsource: String? = null,
        msisdn: String,
        serviceId: String,
        companyId: String,
        sku: String,
    ): NetworkResult<HttpResponse> =
        try {
            val response: Any =
                withContext(
                    ioDispatcher(),
                ) {
                    client.delete("mobile/$msisdn/subscriptions/$serviceId") {
                        parameter("companyId", companyId)
                        parameter("sku", sku)
                        // A header is added only when a value is passed. With null it is left out
                        // entirely rather than sent empty.
                        xidentity?.let { header("X-Identity", it) }
                        xsource?.let { header("X-Source", it) }
                    }
                }

            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response.call,
                            body = response.call.body<HttpResponse>(),
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }

                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response,
                            body = response.body<HttpResponse>(),
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(response = response.response, cachedResponseText = ""),
                        )
                    }

                is ClientRequestException ->
                    NetworkResult.Error.from(response)

                else ->
                    NetworkResult.Error.from(
                        exception = (response as? Exception) ?: Exception(response as Throwable),
                    )
            }
        } catch (e: Throwable) {
            // Non-Exception throwables are wrapped for the same reason as in
            // suspendRetrieveTransactions.
            NetworkResult.Error.from(exception = if (e is Exception) e else RuntimeException(e))
        }
}
