package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.CustomerProductVo
import co.selrania.base.ocapi.product.model.ProductSubscriptionsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

class ProductInteractor(private val client: HttpClient) {


  suspend fun suspendGetProductSubscriptions(

    xidentity: String?,
    xsource: String?,
    customertype: String?,
    producttypes: List<String>?,
    status: List<String>?
  ): NetworkResult<List<ProductSubscriptionsVo>> =
    try {
      // The wrapper call runs on the IO dispatcher; the response is then mapped back on the
      // caller's context.
      val response = withContext(context = ioDispatcher()) {
        client.subscriptionsApiWrapper(

          customertype = customertype,
          producttypes = producttypes,
          status = status,
          xidentity = xidentity,
          xsource = xsource
        )
      }
      // A successful response or call is read as the body list; anything else becomes an error result.
      when (response) {
        is HttpResponse ->
          if (response.status.isSuccess()) {
            // A null body fails the cast to a non-null list, and that throw is caught below as an
            // error result.
            NetworkResult.Success.from(
              response.call,
              response.call.bodyNullable(typeInfo<List<ProductSubscriptionsVo>>()) as List<ProductSubscriptionsVo>
            )
          } else {
            // A non-success status becomes an error whose cached body text is empty; the response
            // itself stays on the exception.
            NetworkResult.Error.from(ResponseException(response, ""))
          }
        is HttpClientCall ->
          if (response.response.status.isSuccess()) {
            NetworkResult.Success.from(
              response,
              response.bodyNullable(typeInfo<List<ProductSubscriptionsVo>>()) as List<ProductSubscriptionsVo>
            )
          } else {
            NetworkResult.Error.from(ResponseException(response.response, ""))
          }
        is ClientRequestException -> NetworkResult.Error.from(response)
        else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
      }
    } catch (throwable: Throwable) {
      // Any throw, including from the body read or the casts above, ends as an error result; a
      // throwable that is not an Exception is wrapped in a RuntimeException so it can be passed
      // here.
      NetworkResult.Error.from(if (throwable is Exception) throwable else RuntimeException(throwable))
    }

  /**
   * Same mapping as the subscriptions call, but product types go as one string and every parameter
   * defaults to null.
   */
  suspend fun suspendGetCustomerProducts(

    xidentity: String? = null,
    xsource: String? = null,
    producttypes: String? = null,
    status: List<String>? = null
  ): NetworkResult<List<CustomerProductVo>> =
    try {
      val response = withContext(context = ioDispatcher()) {
        client.customerProductsApiWrapper(

          producttypes = producttypes,
          status = status,
          xidentity = xidentity,
          xsource = xsource
        )
      }
      // A successful response or call is read as the body list; anything else becomes an error result.
      when (response) {
        is HttpResponse ->
          if (response.status.isSuccess()) {
            // As above, a null body makes the cast throw and yields an error result.
            NetworkResult.Success.from(
              response.call,
              response.call.bodyNullable(typeInfo<List<CustomerProductVo>>()) as List<CustomerProductVo>
            )
          } else {
            NetworkResult.Error.from(ResponseException(response, ""))
          }
        is HttpClientCall ->
          if (response.response.status.isSuccess()) {
            NetworkResult.Success.from(
              response,
              response.bodyNullable(typeInfo<List<CustomerProductVo>>()) as List<CustomerProductVo>
            )
          } else {
            NetworkResult.Error.from(ResponseException(response.response, ""))
          }
        is ClientRequestException -> NetworkResult.Error.from(response)
        else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
      }
    } catch (throwable: Throwable) {
      NetworkResult.Error.from(if (throwable is Exception) throwable else RuntimeException(throwable))
    }

}
