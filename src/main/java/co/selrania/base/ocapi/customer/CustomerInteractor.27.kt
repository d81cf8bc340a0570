package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.ContactInfoVo
import co.selrania.base.ocapi.customer.model.PrimaryContactDetailsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

class CustomerInteractor(
    private val client: HttpClient
) {

    /**
     * Arguments are passed on as msisdn, xidentity, xsource, not in signature order. A success
     * whose body is null fails the non-null cast and is caught below, so it yields Error rather
     * than Success.
     */
    suspend fun suspendGetRetrieveCustomerContact(xidentity: String? = null, xsource: String? = null, msisdn: String? = null): NetworkResult<PrimaryContactDetailsVo> {
        // Any Throwable is caught here; one that is not an Exception is wrapped in
        // RuntimeException, so Error.from always receives an Exception.
        return try {
// The request runs on the IO dispatcher, keeping the caller's thread free.
val result = withContext(ioDispatcher()) { retrieveCustomerContactCall(client, msisdn,xidentity,xsource).invoke(client) }
                // The call may yield a response, a call or an exception; each is mapped to a NetworkResult
                when (result) {
                   is HttpResponse -> if (result.status.isSuccess()) NetworkResult.Success.from(result.call, result.call.bodyNullable(typeInfo<PrimaryContactDetailsVo>()) as PrimaryContactDetailsVo) else NetworkResult.Error.from(ResponseException(result, ""))
                   is HttpClientCall -> if (result.response.status.isSuccess()) NetworkResult.Success.from(result, result.bodyNullable(typeInfo<PrimaryContactDetailsVo>()) as PrimaryContactDetailsVo) else NetworkResult.Error.from(ResponseException(result.response, ""))
                   is ClientRequestException -> NetworkResult.Error.from(result)
                    else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
                }
            } catch (e: Throwable) { NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e)) 
        }
    }

    /**
     * Same mapping as the contact lookup; the body is read back as an HttpResponse, and
     * contactInfoVo is passed after the three optional values.
     */
    suspend fun suspendUpdateContact(xidentity: String? = null, xsource: String? = null, contactInfoVo: ContactInfoVo, msisdn: String? = null): NetworkResult<HttpResponse> {
        return try {
val result = withContext(ioDispatcher()) { updateContactCall(client, msisdn,xidentity,xsource,contactInfoVo).invoke(client) }
                // The call may yield a response, a call or an exception; each is mapped to a NetworkResult
                when (result) {
                   is HttpResponse -> if (result.status.isSuccess()) NetworkResult.Success.from(result.call, result.call.bodyNullable(typeInfo<HttpResponse>()) as HttpResponse) else NetworkResult.Error.from(ResponseException(result, ""))
                   is HttpClientCall -> if (result.response.status.isSuccess()) NetworkResult.Success.from(result, result.bodyNullable(typeInfo<HttpResponse>()) as HttpResponse) else NetworkResult.Error.from(ResponseException(result.response, ""))
                   is ClientRequestException -> NetworkResult.Error.from(result)
                    else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
                }
            } catch (e: Throwable) { NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e)) 
        }
    }

}
