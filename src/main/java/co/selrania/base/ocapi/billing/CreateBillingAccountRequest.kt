/*
 * Sends a POST to the billing service's v1 accounts endpoint, with customerAccountId as a query
 * parameter and an optional AccountVo as the body under a UTF-8 JSON Content-Type. The URL root
 * comes from the interactor's baseUrl. Each execute call builds a fresh HttpRequestBuilder, so one
 * instance can be executed more than once. The result is typed as Any: the response from
 * HttpStatement.execute on success, or the Throwable caught while building or sending, so callers
 * must check which of the two they received.
 */
package co.selrania.base.ocapi.billing

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.billing.AccountVo
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharset
import io.ktor.util.reflect.typeInfoImpl

import java.nio.charset.Charset

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class CreateBillingAccountRequest constructor(
    private val client: HttpClient,
    private val interactor: BillingInteractor,
    private val customerAccountId: String,
    private val accountVo: AccountVo?
) {
    suspend fun execute(): Any {
        return try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.method = HttpMethod.Post
            requestBuilder.url("${interactor.baseUrl}/api/billing-service/v1/accounts")
            requestBuilder.parameter("customerAccountId", customerAccountId.asString())

            requestBuilder.header(
                HttpHeaders.ContentType,
                ContentType.Application.Json.withCharset(Charset.forName("utf-8"))
            )
            // When accountVo is null no body is assigned, so the request carries the JSON
            // Content-Type header with an empty body.
            if (accountVo != null) {
                accountVo.let {it ->
                    when (it) {
                        null -> {
                            requestBuilder.body = NullBody
                            requestBuilder.bodyType = typeInfoImpl(typeOf<AccountVo>().javaType, AccountVo::class, typeOf<AccountVo>())
                        }
                        is OutgoingContent -> {
                            // A value that is already OutgoingContent is written as-is, so no type
                            // information is needed and bodyType stays null.
                            requestBuilder.body = it
                            requestBuilder.bodyType = null
                        }
                        else -> {
                            requestBuilder.body = it
                            // An ordinary AccountVo is set as the body with its full Kotlin type
                            // in bodyType, which the client's serialization uses to encode it.
                            requestBuilder.bodyType = typeInfoImpl(typeOf<AccountVo>().javaType, AccountVo::class, typeOf<AccountVo>())
                        }
                    }
                }
            }
            HttpStatement(requestBuilder, client).execute()
        } catch (throwable: Throwable) {
            throwable
        }
    }
}
