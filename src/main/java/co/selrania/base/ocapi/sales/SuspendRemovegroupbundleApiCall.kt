/*
 * Posts a product offering as JSON to the remove group bundles endpoint with an X-source header.
 * Any error thrown while building or sending the request becomes the return value instead of
 * propagating, so callers must check whether the result is a Throwable.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.ProductOfferingVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharset
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import java.nio.charset.Charset

/**
 * Posts the product offering to the remove group bundles endpoint.
 * Returns the response, or the error thrown while sending the request.
 */
@OptIn(InternalAPI::class)
suspend fun SalesInteractor.suspendRemovegroupbundleApiCall(
    client: HttpClient,
    xSource: String?,
    productOfferingVo: ProductOfferingVo?): Any = try {
 client.request {
   method = HttpMethod.Post
   url("${baseUrl}/api/sales-service/v1/removegroupbundles")
   header("X-source", xSource.asString())
   header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
   if (productOfferingVo == null) {
     body = NullBody
     bodyType = typeInfo<ProductOfferingVo>()
   }
   else {
     val contentBody = productOfferingVo
     // OutgoingContent is sent as is, with no bodyType to route it through a serializer; any other
     // value carries its type so the client can encode it.
     if (contentBody is OutgoingContent) {
       body = contentBody
       bodyType = null
     } else {
       body = contentBody
       bodyType = typeInfo<ProductOfferingVo>()
     }
   }
 }
} catch (e: Throwable) {
 e
}
