package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.BillCyclesVo
import co.selrania.base.ocapi.billing.model.PaymentInitiationVo
import co.selrania.base.ocapi.billing.model.PaymentTransactionVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Billing calls against the HTTP API; every outcome, including failures, is turned into a NetworkResult.
public class BillingInteractor(
  private val client: HttpClient,
) {
  public suspend fun suspendInitiatePaymentForProductAnonymously(
    paymentInitiation: PaymentInitiationVo,
    productIdentifier: String,
    paymentChannel: String,
  ): NetworkResult<PaymentTransactionVo> = try {
    // Typed as Any so the result can be matched against several shapes below; the request runs on
    // the IO dispatcher.
    withContext<Any>(ioDispatcher()) {
      client.post {
        // Example: productIdentifier "P1" and paymentChannel "card" are appended to the client's
        // base URL as .../P1/card.
        url { appendPathSegments(productIdentifier, paymentChannel) }
        setBody(paymentInitiation)
      }
    }.let { response ->
      when (response) {
        is HttpResponse -> {
          // Only a 2xx status counts as success, and only then is the body decoded as
          // PaymentTransactionVo.
          if (response.status.isSuccess()) {
            NetworkResult.Success.from(
              call = response.call,
              body = response.body<PaymentTransactionVo>()
            )
          } else {
            // Non-2xx responses become an error without reading the response body.
            NetworkResult.Error.from(
              exception = ResponseException(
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
              body = response.body<PaymentTransactionVo>()
            )
          } else {
            NetworkResult.Error.from(
              exception = ResponseException(
                response = response.response,
                cachedResponseText = ""
              )
            )
          }
        }
        is ClientRequestException -> {
          NetworkResult.Error.from(exception = response)
        }
        else -> NetworkResult.Error.from(exception = (response as? Exception) ?: Exception(response as Throwable))
      }
    }
  } catch (e: Throwable) {
    // Errors that are not Exceptions are wrapped in a RuntimeException, so every failure,
    // including a body that fails to decode, comes back as NetworkResult.Error.
    NetworkResult.Error.from(exception = e as? Exception ?: RuntimeException(e))
  }

  public suspend fun suspendGetBillCycleDetails(
    xsource: String? = null,
    count: Long? = null,
    productIdentifier: String,
    producttype: String,
  ): NetworkResult<BillCyclesVo> = try {
    withContext<Any>(ioDispatcher()) {
      client.get {
        // Example: productIdentifier "P1", count 3, producttype "mobile" gives
        // .../P1?count=3&producttype=mobile.
        url { appendPathSegments(productIdentifier) }
        // Ktor's parameter() skips null values, so count is left out of the query when not given.
        parameter("count", count)
        parameter("producttype", producttype)
        // The X-Source header is sent only when xsource is given.
        xsource?.let { header("X-Source", it) }
      }
    }.let { response ->
      when (response) {
        is HttpResponse -> {
          if (response.status.isSuccess()) {
            NetworkResult.Success.from(
              call = response.call,
              body = response.body<BillCyclesVo>()
            )
          } else {
            NetworkResult.Error.from(
              exception = ResponseException(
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
              body = response.body<BillCyclesVo>()
            )
          } else {
            NetworkResult.Error.from(
              exception = ResponseException(
                response = response.response,
                cachedResponseText = ""
              )
            )
          }
        }
        is ClientRequestException -> {
          NetworkResult.Error.from(exception = response)
        }
        else -> NetworkResult.Error.from(exception = (response as? Exception) ?: Exception(response as Throwable))
      }
    }
  } catch (e: Throwable) {
    NetworkResult.Error.from(exception = e as? Exception ?: RuntimeException(e))
  }
}
