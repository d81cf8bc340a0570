/*
 * Looks up one product's identity record with a GET request and returns the response or the caught
 * Throwable. It takes no query parameters.
 */
package co.selrania.base.ocapi.product

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url

// Runs the GET request and returns the response, or the thrown exception on failure.
suspend fun suspendGetProfileDetailsApiCall(
	
	client:io.ktor.client.HttpClient,
interactor:co.selrania.base.ocapi.product.ProductInteractor,
productIdentifier:String,
xSource:String?
):Any?{

        try{
		
			val builder = HttpRequestBuilder()
			builder.method = io.ktor.http.HttpMethod.Get
			
			// productIdentifier is interpolated straight into the path segment before /identity.
			builder.url("${interactor.baseUrl}/api/product-service/v1/products/${productIdentifier}/identity")
				// The X-source header is the only optional part and is skipped when xSource is
				// null.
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
