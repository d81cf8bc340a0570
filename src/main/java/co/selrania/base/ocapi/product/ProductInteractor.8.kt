package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.EligibleTopupPaymentVo
import co.selrania.base.ocapi.product.model.ProductUsageLimitVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

 /**
  * Wraps each request so callers get a NetworkResult and never a thrown exception from these
  * methods.
  */
 class ProductInteractor(private val client: HttpClient) {

     suspend fun suspendUpdateProductUsageLimit(identifierType: String, productIdentifier: String,  productUsageLimitVo: ProductUsageLimitVo, type: String? = null, xidentity: String? = null, xsource: String? = null, xuserType: String? = null,) : NetworkResult<HttpResponse> {
        // A failure while decoding the body also lands in the catch below.
        return try {
           // The request yields a response, a call, or the failure it raised.
           val result = withContext(ioDispatcher()) {
               // The argument order differs from this method's: the usage-limit value is passed
               // last.
               requestUpdateProductUsageLimit(client, identifierType, productIdentifier,
                   type, xidentity, xsource,
                   xuserType,productUsageLimitVo)
           }
           when (result) {
               is HttpResponse -> if (result.status.isSuccess()) {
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
            // NetworkResult.Error takes an Exception, so a Throwable that is not one, such as an
            // Error, is wrapped in a RuntimeException.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }


       suspend fun suspendGetTopupPaymentEligibility(identifier: String) : NetworkResult<EligibleTopupPaymentVo> {
        return try {
            // The request yields a response, a call, or the failure it raised.
            val result = withContext(ioDispatcher()) {
                requestGetTopupPaymentEligibility(client, identifier)
            }
            // A response and a call are handled alike; the call's response supplies the status.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<EligibleTopupPaymentVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<EligibleTopupPaymentVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
