/*
 * Builds a PUT of a sales order to the sales-service v2 path for one order id, with optional query
 * parameters, an optional X-source header and a JSON body typed as OrderVo, and runs it on the
 * given client. Parameters are added in a fixed order: the distribution channel through the
 * interactor, then manualAddress, then statuses.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import co.selrania.base.ocapi.sales.model.OrderVo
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

/**
 * PUT against the v2 path. It returns the response or the caught Throwable instead of throwing.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun suspendUpdateSalesOrderApiCall(
    client: HttpClient,
    interactor: SalesInteractor,
    salesOrderId: String?,
    distributionChannel: String?,
    manualAddress: Boolean?,
    statuses: List<String>?,
    xsource: String?,
    vo: OrderVo?
): Any {
    // Everything from building the request to execute() sits inside this try, so parameter helpers
    // that throw also produce a returned Throwable rather than an exception.
    try {
        val requestCall = HttpRequestBuilder()
        requestCall.method = HttpMethod.Put
        // This is the only one of these sales calls on v2; a null salesOrderId becomes the text
        // "null" in the path.
        requestCall.url("${interactor.baseUrl}/api/sales-service/v2/salesorders/$salesOrderId")
        // distributionChannel is handled by the interactor's own helper. The other query
        // parameters below are added here only when non-null.
        interactor.parameterDistributionChannel(requestCall, distributionChannel)
        // A false value is still sent; only a null value leaves the parameter out.
        if (manualAddress != null) parameter(requestCall, "manualAddress", asString(manualAddress))
        // The whole list becomes a single parameter value through asString, not one parameter per
        // element.
        if (statuses != null) parameter(requestCall, "statuses", asString(statuses))
        if (xsource != null) requestCall.header("X-source", asString(xsource))
        requestCall.header(
            HttpHeaders.ContentType,
            ContentType.Application.Json.withCharset(Charset.forName("utf-8"))
        )
        // Body handling works the same way as in the cart-status call. Null sends NullBody typed
        // as OrderVo, and OutgoingContent goes out as-is with no type. Anything else is serialized
        // as OrderVo.
        if (vo == null) {
            requestCall.body = NullBody
            val type = typeOf<OrderVo>()
            requestCall.bodyType = typeInfoImpl(type.javaType, OrderVo::class, type)
        } else if (vo is OutgoingContent) {
            requestCall.body = vo
            requestCall.bodyType = null
        } else {
            requestCall.body = vo
            val type = typeOf<OrderVo>()
            requestCall.bodyType = typeInfoImpl(type.javaType, OrderVo::class, type)
        }
        // Returns the response or, through the catch, whatever was thrown while building or
        // sending the request.
        return HttpStatement(requestCall, client).execute()
    } catch (e: Throwable) {
        return e
    }

}
