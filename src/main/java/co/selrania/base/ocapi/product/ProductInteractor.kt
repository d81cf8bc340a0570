package co.selrania.base.ocapi.product

import co.selrania.base.api.core.apiCall
import co.selrania.base.api.core.parameter
import co.selrania.base.ocapi.product.model.ProductUsageLimitVo
import co.selrania.kotlin.retrokit.asString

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
import io.ktor.util.reflect.typeInfoImpl

import java.nio.charset.Charset

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class ProductInteractor(val baseUrl: String) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun HttpClient.suspendUpdateProductUsageLimit(identifierType: String
	 , productIdentifier: String
	 , type: String? = null
	 , xidentity: String? = null
	 , xsource: String? = null
	 , xuserType: String? = null
	 , productUsageLimitVo: ProductUsageLimitVo? = null): Unit {
        val client = this
        client.apiCall {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            // Segments are joined verbatim: identifierType "a" and productIdentifier "b" give
            // baseUrl + "/api/product-service/v1/products/a/b/usagelimits", so a trailing slash on
            // baseUrl doubles the slash.
            builder.url(baseUrl + "/api/product-service/v1/products/" + identifierType + "/" + productIdentifier + "/usagelimits")
            // Each optional value is added only when non-null; a null leaves the parameter or
            // header out rather than sending it empty.
            if (type != null) {
                builder.parameter("type", type.asString())
            }
            if (xidentity != null) {
                builder.header("X-identity", xidentity.asString())
            }
            if (xsource != null) {
                builder.header("X-source", xsource.asString())
            }
            if (xuserType != null) {
                builder.header("X-userType", xuserType.asString())
            }
            // The JSON content type is set even when no body is given.
            builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            // A missing body is sent as NullBody; ready-made content carries no body type
            if (productUsageLimitVo == null) {
                builder.body = NullBody
                val bodyKType = typeOf<ProductUsageLimitVo>()
                builder.bodyType = typeInfoImpl(bodyKType.javaType, ProductUsageLimitVo::class, bodyKType)
            } else if ((productUsageLimitVo as Any) is OutgoingContent) {
                builder.body = productUsageLimitVo
                builder.bodyType = null
            } else {
                builder.body = productUsageLimitVo
                val bodyKType = typeOf<ProductUsageLimitVo>()
                builder.bodyType = typeInfoImpl(bodyKType.javaType, ProductUsageLimitVo::class, bodyKType)
            }
            // The response is never read; callers get Unit.
            HttpStatement(builder, client).execute()
        }
    }
}
