/*
 * Sends a PUT request that moves a product line within an existing sales order and returns either
 * the executed response or the error raised while sending it.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.data.models.sales.CreateSalesOrderRequestVo
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset

import java.nio.charset.Charset

internal suspend fun SalesInteractor.mobileLineMove(
	client: HttpClient, 
	salesorderId: String, 
	productIdentifier: String, 
	xsource: String, 
	vo: CreateSalesOrderRequestVo 
): Any? {
	// Any Throwable from building or executing the request is caught and handed back as the return
	// value, so callers must check whether the result is an exception.
	return try {
	    HttpStatement(HttpRequestBuilder().apply {
	        method = HttpMethod.Put
	        url(
	            "$baseUrl/api/sales-service/v1/salesorders/$salesorderId/" + "mobilelinemove/$productIdentifier"
	        )
	        // The source header is required here and is always sent.
	        header("X-source", xsource.asString())
	        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))		
			// The UTF-8 JSON Content-Type set just above is what the client's serializer uses to
			// encode vo.
			setBody(vo)
	    }, client)
	
	    .execute()
	} catch (e: Throwable) {
	    e
	}
}
