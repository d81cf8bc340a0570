package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.sales.ManageProductRequest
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

/**
 * Returns the response or the caught Throwable instead of throwing.
 */
internal suspend fun SalesInteractor.postManageProductOptions(
	client: HttpClient, 
	statuses: List<*>?, 
	xidentity: String, 
	xsource: String?, 
	manageProductRequests: List<ManageProductRequest> 
): Any? {
	return try {
	    HttpStatement(HttpRequestBuilder().apply {
	        method = HttpMethod.Post
	        url(
	            "$baseUrl/api/sales-service/itsme/v2/products"
	        )
			// A null statuses list skips the query parameter, but an empty list still adds it,
			// converted through asString.
			statuses?.also { parameter("statuses", statuses.asString()) }
	        // X-identity is required here, while X-source is only sent when non-null.
	        header("X-identity", xidentity.asString())
	        xsource?.also { header("X-source", xsource.asString()) }
	        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))		
			setBody(manageProductRequests)
	    }, client)
	
	    .execute()
	} catch (e: Throwable) {
	    e
	}
}
