/*
 * Fetches the pending orders for one customer with a GET request under the interactor's base URL.
 * The request is sent with the given client. A failure is returned as a Throwable rather than
 * thrown, so callers must check the type of the Any? result.
 */
package co.selrania.base.ocapi.product

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url

// Runs the GET request and returns the response, or the thrown exception on failure.
suspend fun suspendGetProductSubscriptionsForSelfInstallApiCall(
	
	client:io.ktor.client.HttpClient,
interactor:co.selrania.base.ocapi.product.ProductInteractor,
customerNumber:String,
xForwardedFor:String,
xSource:String?
):Any?{

        try{
		
			val builder = HttpRequestBuilder()
			builder.method = io.ktor.http.HttpMethod.Get
			
			builder.url("${interactor.baseUrl}/api/product-service/v1/pendingorders")
				// customerNumber goes in the query string, not the path, so the path stays fixed.
				builder.parameter("customernumber", customerNumber.asString())
					builder.header("X-Forwarded-For", xForwardedFor.asString())
							// X-Forwarded-For is always sent, but X-source is added only when
							// xSource is non-null.
							xSource?.let {
						builder.header("X-source", xSource.asString())
					}

			
			
			// The request runs inside the try, so an exception raised while sending it reaches the
			// catch and is returned.
			return io.ktor.client.statement.HttpStatement(
			builder,
			client
			).execute()
			
        }catch(ex:Throwable){
            return ex
        }
    }
