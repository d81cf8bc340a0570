/*
 * Posts product-management requests to the sales service. One call adds a product, optionally tied
 * to a sales order, with a CreateSalesOrderRequestVo body. The other sends a list of
 * ManageProductRequest items under an identity header. Both build a request, execute it through
 * HttpStatement and return the caught Throwable instead of throwing.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.sales.CreateSalesOrderRequestVo
import co.selrania.base.data.models.sales.ManageProductRequest
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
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
import kotlinx.coroutines.coroutineScope

/**
 * Add product to cart and manage its options
 *
 * @param productIdentifier Product identifier, such as, product id
 * @param salesOrder Sales order token
 * @return the response, or the error thrown while executing the request
 */
@OptIn(ExperimentalStdlibApi::class, InternalAPI::class)
public suspend fun SalesInteractor.suspendPostManageProductOptionsv2productsproductIdentifier(
    productIdentifier: kotlin.String,
    salesOrder: kotlin.String? = null,
    xsource: kotlin.String? = null,
    createSalesOrderRequest: CreateSalesOrderRequestVo? = null,
): Any {
    // Nothing is launched inside coroutineScope. The try/catch turns any failure, including one
    // from execute, into the returned value, so the result is the response or a Throwable.
    return coroutineScope {
        try {
            // client is not a parameter here, unlike in the internal helper below.
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url("$baseUrl/api/sales-service/v2/products/$productIdentifier")
            // Both optional values are skipped when null, so with defaults the request carries
            // only the path, content type and body.
            if (salesOrder != null) builder.parameter("salesOrder", salesOrder.asString())
            if (xsource != null) builder.header("X-source", xsource.asString())
            builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            val body: Any? = createSalesOrderRequest
            // These branches set body and bodyType by hand, as Ktor's setBody does for a typed
            // body. For example, when createSalesOrderRequest is left at its default null, the
            // body becomes NullBody, yet bodyType still names CreateSalesOrderRequestVo.
            when (body) {
                null -> {
                    builder.body = NullBody
                    builder.bodyType = typeInfoImpl(
                        typeOf<CreateSalesOrderRequestVo>().javaType,
                        CreateSalesOrderRequestVo::class,
                        typeOf<CreateSalesOrderRequestVo>()
                    )
                }
                is OutgoingContent -> {
                    // Content that is already encoded is sent as is, and a null bodyType tells the
                    // client not to serialize it.
                    builder.body = body
                    builder.bodyType = null
                }
                else -> {
                    builder.body = body
                    // The type info lets the client's serializer encode the object according to
                    // the JSON Content-Type set above.
                    builder.bodyType = typeInfoImpl(
                        typeOf<CreateSalesOrderRequestVo>().javaType,
                        CreateSalesOrderRequestVo::class,
                        typeOf<CreateSalesOrderRequestVo>()
                    )
                }
            }
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            e
        }
    }
}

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
			// statuses is passed through asString as a single parameter value, and a null list
			// leaves the parameter out.
			statuses?.also { parameter("statuses", statuses.asString()) }
	        // The identity header is always sent, while the source header is sent only when it is
	        // non-null.
	        header("X-identity", xidentity.asString())
	        xsource?.also { header("X-source", xsource.asString()) }
	        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))		
			// The whole list goes out as one JSON body, and an empty list is still sent.
			setBody(manageProductRequests)
	    }, client)
	
	    .execute()
	} catch (e: Throwable) {
	    e
	}
}
