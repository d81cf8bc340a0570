/*
 * Posts a sales order as JSON to the replace endpoint, along with up to four optional identifying
 * headers. Any Throwable raised while building or sending the request is returned instead of
 * thrown, so the result is either the response or the error.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.SalesOrderVo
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
 * Replace a sales order according to the sales order request.
 * Returns the response, or the error thrown while sending the request.
 */
@OptIn(InternalAPI::class)
suspend fun SalesInteractor.suspendReplaceSalesOrderApiCall(
    client: HttpClient,
    xSalesCustomerId: String?,
    xSalesOrderId: String?,
    xSalesOrderToken: String?,
    xSource: String?,
    salesOrderVo: SalesOrderVo?): Any = try {
 client.request {
   method = HttpMethod.Post
   url("${baseUrl}/api/sales-service/v1/salesorders/replace")
   // Each identifying header is added only when its argument is non-null, so absent values are
   // left out rather than sent empty.
   xSalesCustomerId?.let {
     header("X-salescustomerid", xSalesCustomerId.asString())
   }
   xSalesOrderId?.let {
     header("X-salesorderid", xSalesOrderId.asString())
   }
   xSalesOrderToken?.let {
     header("X-salesordertoken", xSalesOrderToken.asString())
   }
   xSource?.let {
     header("X-source", xSource.asString())
   }
   header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
   // A null order is sent as NullBody; OutgoingContent goes through untyped, and any other value
   // keeps its SalesOrderVo type for serialization.
   if (salesOrderVo == null) {
     body = NullBody
     bodyType = typeInfo<SalesOrderVo>()
   }
   else {
     val contentBody = salesOrderVo
     if (contentBody is OutgoingContent) {
       body = contentBody
       bodyType = null
     } else {
       body = contentBody
       bodyType = typeInfo<SalesOrderVo>()
     }
   }
 }
} catch (e: Throwable) {
 e
}
