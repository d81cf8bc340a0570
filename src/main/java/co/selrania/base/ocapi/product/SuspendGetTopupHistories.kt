/*
 * Fetches the top-up history of one product by GET. Instead of X-source, it sends an optional
 * X-msisdn header. The result is the response or the caught Throwable.
 */
package co.selrania.base.ocapi.product

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url

// Runs the GET request and returns the response, or the thrown exception on failure.
suspend fun suspendGetTopupHistoriesApiCall(
	
	client:io.ktor.client.HttpClient,
interactor:co.selrania.base.ocapi.product.ProductInteractor,
productIdentifier:String,
xMsisdn:String?
):Any?{

        try{
		
			val builder = HttpRequestBuilder()
			builder.method = io.ktor.http.HttpMethod.Get
			
			// productIdentifier sits between /products/ and /topup-history in the path.
			builder.url("${interactor.baseUrl}/api/product-service/v1/products/${productIdentifier}/topup-history")
				// With a null xMsisdn, the request goes out with no extra headers.
				xMsisdn?.let {
						builder.header("X-msisdn", xMsisdn.asString())
					}

			
			
			return io.ktor.client.statement.HttpStatement(
			builder,
			client
			).execute()
			
        }catch(ex:Throwable){
            return ex
        }
    }
