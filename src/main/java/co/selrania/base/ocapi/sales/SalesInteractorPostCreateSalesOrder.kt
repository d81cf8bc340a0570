/*
 * Creates a sales order by POSTing the request body as JSON to the v2 sales-orders endpoint,
 * returning the executed response or, if anything fails, the caught Throwable.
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

internal suspend fun SalesInteractor.postCreateSalesOrder(
	client: HttpClient, 
	distributionChannel: String, 
	xClientId: String?, 
	xsource: String?, 
	createSalesOrderRequest: CreateSalesOrderRequestVo 
): Any? {
	// Errors are returned, not thrown, so the Any? result is either the statement's response or a
	// Throwable.
	return try {
	    HttpStatement(HttpRequestBuilder().apply {
	        method = HttpMethod.Post
	        url(
	            "$baseUrl/api/sales-service/v2/salesorders"
	        )
			// distributionChannel is non-null and is handed to parameterDistributionChannel on
			// every request.
			parameterDistributionChannel(distributionChannel)
	        // A null client id or source leaves that header out entirely rather than sending an
	        // empty value, and asString() runs only on non-null values.
	        xClientId?.also { header("X-Client-Id", xClientId.asString()) }
	        xsource?.also { header("X-source", xsource.asString()) }
	        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))		
			setBody(createSalesOrderRequest)
	    }, client)
	
	    .execute()
	} catch (e: Throwable) {
	    e
	}
}
