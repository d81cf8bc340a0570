package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.SepaMandateTypes
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

class BillingInteractor(
    private val client: HttpClient
) {

    /**
     * Interact with the post retrieve mandate types call
     * @return [NetworkResult] of [SepaMandateTypes]
     */
    suspend fun suspendPostRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> {
        return try {
            // The call's result is matched by type, so an exception returned as a value also
            // becomes an Error. A non-success status becomes a ResponseException with an empty
            // message. A null body fails the cast and ends up in the catch below.
            when (val data =
                withContext(ioDispatcher()) { postRetrieveMandateTypesApiCall() }) {
                is HttpResponse -> if (data.status.isSuccess()) NetworkResult.Success.from(
                    data.call,
                    data.call.bodyNullable(typeInfo<SepaMandateTypes>()) as SepaMandateTypes
                ) else NetworkResult.Error.from(ResponseException(data, ""))
                is HttpClientCall -> if (data.response.status.isSuccess()) NetworkResult.Success.from(
                    data,
                    data.bodyNullable(typeInfo<SepaMandateTypes>()) as SepaMandateTypes
                ) else NetworkResult.Error.from(ResponseException(data.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(data)
                is Exception -> NetworkResult.Error.from(data)
                else -> NetworkResult.Error.from(Exception(data as Throwable))
            }
        } catch (t: Throwable) {
            // Error.from takes an Exception, so any other Throwable is wrapped in a
            // RuntimeException before it is reported.
            NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
        }
    }

    /**
     * Interact with the delete retrieve mandate types call
     * @return [NetworkResult] of [SepaMandateTypes]
     */
    suspend fun suspendDeleteRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> {
        return try {
            // Same mapping as the post call. Only the request made differs.
            when (val data =
                withContext(ioDispatcher()) { deleteRetrieveMandateTypesApiCall() }) {
                is HttpResponse -> if (data.status.isSuccess()) NetworkResult.Success.from(
                    data.call,
                    data.call.bodyNullable(typeInfo<SepaMandateTypes>()) as SepaMandateTypes
                ) else NetworkResult.Error.from(ResponseException(data, ""))
                is HttpClientCall -> if (data.response.status.isSuccess()) NetworkResult.Success.from(
                    data,
                    data.bodyNullable(typeInfo<SepaMandateTypes>()) as SepaMandateTypes
                ) else NetworkResult.Error.from(ResponseException(data.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(data)
                is Exception -> NetworkResult.Error.from(data)
                else -> NetworkResult.Error.from(Exception(data as Throwable))
            }
        } catch (t: Throwable) {
            // Non-Exception throwables are wrapped here as well, so this method always returns a
            // result instead of throwing.
            NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
        }
    }

}
