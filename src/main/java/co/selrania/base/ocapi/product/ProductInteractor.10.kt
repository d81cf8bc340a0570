package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.BarringVo
import co.selrania.base.ocapi.product.model.Eligibility5GVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

class ProductInteractor internal constructor(
    private val client: HttpClient
){
    suspend fun suspendGet5GEligibility(productIdentifier: String, xsource: String): NetworkResult<Eligibility5GVo> {
        return try {
            val result = withContext(ioDispatcher()) {
                suspendGet5GEligibilityApiCall(
                    client,
                    this@ProductInteractor,
                    productIdentifier,
                       xsource)
            }
            // The call can yield a response, a finished call or an exception. A non-2xx status
            // becomes an Error, and so does any exception returned here instead of thrown.
            when (result) {
                
                    is HttpResponse -> {
                        if (result.status.isSuccess()) {
                            NetworkResult.Success.from(
                                result.call,
                                result.call.bodyNullable(typeInfo<Eligibility5GVo>()) as Eligibility5GVo
                            )
                        } else {
                            // An empty message is passed because only the response is needed to
                            // describe the failure.
                            NetworkResult.Error.from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success.from(
                                result,
                                result.bodyNullable(typeInfo<Eligibility5GVo>()) as Eligibility5GVo
                            )
                        } else {
                            NetworkResult.Error.from(ResponseException(result.response, ""))
                        }
                    }
                
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (throwable: Throwable) {
            // Nothing escapes this method: every Throwable becomes an Error result.
            NetworkResult.Error.from((throwable as? Exception) ?: RuntimeException(throwable))
        }
    }
    /**
     * xsource comes first but is optional, so callers leaving it out must pass productIdentifier
     * and producttype by name.
     */
    suspend fun suspendGetBarringSettings(xsource: String? = null, productIdentifier: String, producttype: String): NetworkResult<BarringVo> {
        return try {
            val result = withContext(ioDispatcher()) {
                suspendGetBarringSettingsApiCall(
                    client,
                    this@ProductInteractor,
                    productIdentifier,
                       producttype,
                       xsource)
            }
            // Maps the result exactly as suspendGet5GEligibility does, decoding a BarringVo
            // instead.
            when (result) {
                
                    is HttpResponse -> {
                        if (result.status.isSuccess()) {
                            NetworkResult.Success.from(
                                result.call,
                                result.call.bodyNullable(typeInfo<BarringVo>()) as BarringVo
                            )
                        } else {
                            NetworkResult.Error.from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success.from(
                                result,
                                result.bodyNullable(typeInfo<BarringVo>()) as BarringVo
                            )
                        } else {
                            NetworkResult.Error.from(ResponseException(result.response, ""))
                        }
                    }
                
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (throwable: Throwable) {
            NetworkResult.Error.from((throwable as? Exception) ?: RuntimeException(throwable))
        }
    }

}
