package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.mobile.MobileLineVo
import co.selrania.base.data.models.mobile.SimDetailsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class MobileApiDataSource(private val client: HttpClient) {
  /**
   * Fetch SIM card details from the API
   */
  suspend fun suspendGetSimCardDetails(
    xmsisdn: String?,
    xsource: String?,
    msisdn: String?,
    status: String?
  ): NetworkResult<List<SimDetailsVo>> =
    try {
      // The request runs on the IO dispatcher; its outcome is a response, a call or a failure
      when (val result = withContext(ioDispatcher()) { simCardDetailsApiCall(client, msisdn, status, xmsisdn, xsource) }) {
        is HttpResponse ->
          if (result.status.isSuccess()) {
            // If decoding the body into the list fails, the exception goes to the outer catch and
            // becomes an Error result.
            NetworkResult.Success.from(result.call, result.call.body<List<SimDetailsVo>>())
          } else {
            // Any non-2xx status becomes an Error. The body is not read, so the exception carries
            // an empty response text.
            NetworkResult.Error.from(ResponseException(result, ""))
          }
        is HttpClientCall ->
          if (result.response.status.isSuccess()) {
            // A raw call is judged by the status of its own response, the same as the branch
            // above.
            NetworkResult.Success.from(result, result.body<List<SimDetailsVo>>())
          } else {
            NetworkResult.Error.from(ResponseException(result.response, ""))
          }
        is ClientRequestException -> NetworkResult.Error.from(result)
        else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
      }
    } catch (e: Throwable) {
      // Errors that are not Exceptions, such as an OutOfMemoryError, are wrapped in a
      // RuntimeException, so every failure reaches the caller as an Error result and none is
      // thrown.
      NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

  /**
   * Fetch all mobile lines from the API
   */
  suspend fun suspendGetMobileLines(
    xidentity: String? = null,
    xmsisdn: String? = null,
    xsource: String? = null,
    xuserType: String? = null,
    status: List<String>? = null
  ): NetworkResult<List<MobileLineVo>> =
    try {
      // The request runs on the IO dispatcher; its outcome is a response, a call or a failure
      when (val result = withContext(ioDispatcher()) { mobileLinesApiCall(client, status, xidentity, xmsisdn, xsource, xuserType) }) {
        is HttpResponse ->
          if (result.status.isSuccess()) {
            // If decoding the body into the list fails, the exception goes to the outer catch and
            // becomes an Error result.
            NetworkResult.Success.from(result.call, result.call.body<List<MobileLineVo>>())
          } else {
            NetworkResult.Error.from(ResponseException(result, ""))
          }
        is HttpClientCall ->
          if (result.response.status.isSuccess()) {
            NetworkResult.Success.from(result, result.body<List<MobileLineVo>>())
          } else {
            NetworkResult.Error.from(ResponseException(result.response, ""))
          }
        is ClientRequestException -> NetworkResult.Error.from(result)
        else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
      }
    } catch (e: Throwable) {
      NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }
}
