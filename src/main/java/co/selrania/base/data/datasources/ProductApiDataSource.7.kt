package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.product.ProductSubscriptionVo
import co.selrania.base.data.models.product.ProductType
import co.selrania.base.data.models.product.UsageReminderVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

actual class ProductApiDataSource(
    val baseUrl: String,
    val client: HttpClient
) {

    actual suspend fun suspendPutUpdateNotificationSettingsForUser(
        xidentity: String?,
        xsource: String?,
        productIdentifier: String?,
        usageReminderVo: UsageReminderVo?
    ): NetworkResult<UsageReminderVo> {
		return try {
			// The request may yield a response, a call or the exception it failed with
			when (val response = withContext(ioDispatcher()) {
				// The call takes productIdentifier before xidentity and xsource, which is not the
				// order of this method's parameters.
				putUpdateNotificationSettingsCall(client, productIdentifier, xidentity, xsource, usageReminderVo)
			}) {
					is HttpResponse -> if (response.status.isSuccess()) {
						// The body is deserialized into the type this method returns,
						// UsageReminderVo.
						NetworkResult.Success.from(response.call, response.body())
					} else {
						// A non-success status is reported as a ResponseException with an empty
						// message. The body is not read.
						NetworkResult.Error.from(ResponseException(response, ""))
					}
					is HttpClientCall -> if (response.response.status.isSuccess()) {
						NetworkResult.Success.from(response, response.body())
					} else {
						NetworkResult.Error.from(ResponseException(response.response, ""))
					}
				is ClientRequestException -> NetworkResult.Error.from(response)
				else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
			}
		} catch (e: Throwable) {
			// Anything thrown, including non-Exception throwables, becomes an error result, so
			// this method never throws to its caller. Throwables that are not Exceptions are
			// wrapped in a RuntimeException first.
			NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
		}
    }

    actual suspend fun suspendGetProductSubscriptions(
        xsource: String? = null,
        xidentity: String? = null,
        productType: ProductType
    ): NetworkResult<List<ProductSubscriptionVo>> {
		return try {
			// The request may yield a response, a call or the exception it failed with
			when (val response = withContext(ioDispatcher()) {
				// The call takes xidentity before xsource, the reverse of this method's parameter
				// order.
				getProductSubscriptionsCall(client, xidentity, xsource, productType)
			}) {
					is HttpResponse -> if (response.status.isSuccess()) {
						NetworkResult.Success.from(response.call, response.body())
					} else {
						NetworkResult.Error.from(ResponseException(response, ""))
					}
					is HttpClientCall -> if (response.response.status.isSuccess()) {
						NetworkResult.Success.from(response, response.body())
					} else {
						NetworkResult.Error.from(ResponseException(response.response, ""))
					}
				is ClientRequestException -> NetworkResult.Error.from(response)
				else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
			}
		} catch (e: Throwable) {
			NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
		}
    }

}
