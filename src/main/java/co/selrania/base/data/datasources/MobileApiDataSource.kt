package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.SubscriptionVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Retrieves companies and subscriptions from the mobile API and wraps the outcome in a NetworkResult.
class MobileApiDataSource(
    private val baseUrl: String,
    private val client: HttpClient,
) {

    suspend fun suspendRetrieveCompaniesAuthorized(companyId: String, serviceId: String): NetworkResult<CompanySupportVo> {
        return try {
            // The request runs on the IO dispatcher, and the result is typed Any? so the branches
            // below can test it against several types.
            val response: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/companies/$companyId/services/$serviceId")
            }
            when (response) {
                is HttpResponse -> {
                    // A non-2xx status becomes an Error carrying a ResponseException with an empty
                    // message, so callers get a result instead of a thrown exception.
                    if  (response.status.isSuccess()) {
                        // The body is read only after a successful status; if deserialization
                        // fails, the exception is caught below and returned as an Error.
                        NetworkResult.Success.from(response.call, response.call.body<CompanySupportVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if  (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<CompanySupportVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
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
        } catch (error: Throwable) {
            // Throwables that are not Exceptions are wrapped in a RuntimeException, so every
            // failure reaching this catch comes back as an Error.
            if (error is Exception) {
                NetworkResult.Error.from(error)
            } else {
                NetworkResult.Error.from(RuntimeException(error))
            }
        }
    }

    suspend fun suspendRetrieveSubscriptions(msisdn: String): NetworkResult<List<SubscriptionVo>> {
        return try {
            // This follows the same flow as the companies call, but decodes the body as a list of
            // subscriptions.
            val response: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/subscriptions/$msisdn")
            }
            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body<List<SubscriptionVo>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<List<SubscriptionVo>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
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
        } catch (error: Throwable) {
            if (error is Exception) {
                NetworkResult.Error.from(error)
            } else {
                NetworkResult.Error.from(RuntimeException(error))
            }
        }
    }

}
