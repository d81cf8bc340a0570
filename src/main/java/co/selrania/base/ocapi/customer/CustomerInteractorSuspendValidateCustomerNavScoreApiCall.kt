/*
 * Sends a JSON POST to the customers/navs path under the interactor's baseUrl using the given
 * client. It returns the executed response or, on any failure, the caught Throwable, so callers
 * must check the result's type.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.mybase.mobileonboarding.model.CustomerRequestData

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharset
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl

import java.nio.charset.Charset

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
suspend fun CustomerInteractor.`suspendValidateCustomerNavScoreApiCall`(client: HttpClient,customerVo: CustomerRequestData?): Any? {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url(baseUrl+"/api/customer-service/v1/customers/navs")
    header(HttpHeaders.ContentType,ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        if (customerVo == null) {
            // With no request data the body is NullBody, still tagged with CustomerRequestData
            // type info.
            body = NullBody
            val type = typeOf<CustomerRequestData>()
            bodyType = typeInfoImpl(type.javaType, CustomerRequestData::class, type)
            }else if ((customerVo as Any) is OutgoingContent) {
                body = customerVo
            bodyType = null
            } else{
                body = customerVo
            // Other values carry CustomerRequestData type info so a content serializer can encode
            // them.
            val type = typeOf<CustomerRequestData>()
            bodyType = typeInfoImpl(type.javaType, CustomerRequestData::class, type)
        }
        }, client).execute()
    } catch (ex: Throwable) {
        ex
    }
}
