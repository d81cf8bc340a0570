/*
 * Sends a GET request for one product's usage limits and returns either the response or the caught
 * Throwable. Callers have to test which one the Any? result is.
 */
package co.selrania.base.ocapi.product

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url

// Runs the GET request and returns the response, or the thrown exception on failure.
suspend fun suspendGetProductUsageLimitApiCall(
	
	client:io.ktor.client.HttpClient,
interactor:co.selrania.base.ocapi.product.ProductInteractor,
identifierType:String,
productIdentifier:String,
type:String?,
xSource:String?
):Any?{

        try{
		
			val builder = HttpRequestBuilder()
			builder.method = io.ktor.http.HttpMethod.Get
			
			// Both path values are placed as given, so identifierType "x" and productIdentifier
			// "42" yield .../products/x/42/usagelimits.
			builder.url("${interactor.baseUrl}/api/product-service/v1/products/${identifierType}/${productIdentifier}/usagelimits")
				// When type is null, the query parameter is left out entirely. When xSource is
				// null, the header is left out the same way.
				type?.let {
						builder.parameter("type", type.asString())
					}
					xSource?.let {
						builder.header("X-source", xSource.asString())
					}

			
			
			return io.ktor.client.statement.HttpStatement(
			builder,
			client
			).execute()
			
        }catch(ex:Throwable){
            return ex
        }
    }
