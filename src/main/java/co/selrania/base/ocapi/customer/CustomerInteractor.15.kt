package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.SplitBillProfileVO
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Each call looks up CustomerService on the shared client and returns failures as
 * NetworkResult.Error rather than throwing.
 */
class CustomerInteractor(private val client: HttpClient) {
    // Runs the request on the IO dispatcher and maps the raw outcome to a NetworkResult.
    suspend fun suspendGetsplitbillprofiles(
        xsource: String? = null,
        status: String? = null
    ): NetworkResult<List<SplitBillProfileVO>> =
        try {
            // Typed Any? so the when below can branch on whichever shape suspendExecute hands
            // back: response, call or exception.
            val result: Any? =
                withContext(ioDispatcher()) { client.getService<CustomerService>().customerSplitBillProfilesGet(xsource, status).suspendExecute() }

            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // The body is decoded only on a 2xx status, and a decode failure throws
                        // into the catch below.
                        NetworkResult.Success.from(result.call, result.call.body<List<SplitBillProfileVO>>())
                    } else {
                        // The empty text means the error carries the response but none of its
                        // body.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<List<SplitBillProfileVO>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException ->
                    NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (exception: Throwable) {
            // Error.from takes an Exception, so any other Throwable, such as an Error, is wrapped
            // in RuntimeException first.
            NetworkResult.Error.from(exception as? Exception ?: RuntimeException(exception))
        }

    // Runs the request on the IO dispatcher and maps the raw outcome to a NetworkResult.
    suspend fun suspendRetrieveCustomerDocument(
        brand: String,
        documentreferenceid: String
    ): NetworkResult<ByteArray> =
        try {
            val result: Any? =
                withContext(ioDispatcher()) { client.getService<CustomerService>().customerDocumentDocreflocationGet(brand, documentreferenceid).suspendExecute() }

            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // Reading as ByteArray holds the whole document in memory at once.
                        NetworkResult.Success.from(result.call, result.call.body<ByteArray>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<ByteArray>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException ->
                    NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (exception: Throwable) {
            NetworkResult.Error.from(exception as? Exception ?: RuntimeException(exception))
        }
}
