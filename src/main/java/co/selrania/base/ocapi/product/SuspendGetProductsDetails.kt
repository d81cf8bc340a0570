/*
 * Requests the details of one product by GET, with optional filters in the query string and an
 * optional X-source header. The caller gets back the response or the caught Throwable as Any?.
 */
package co.selrania.base.ocapi.product

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url

// Runs the GET request and returns the response, or the thrown exception on failure.
suspend fun suspendGetProductsDetailsApiCall(
	
	client:io.ktor.client.HttpClient,
interactor:co.selrania.base.ocapi.product.ProductInteractor,
productIdentifier:String,
fields:List<String>?,
productType:String?,
xSource:String?
):Any?{

        try{
		
			val builder = HttpRequestBuilder()
			builder.method = io.ktor.http.HttpMethod.Get
			
			builder.url("${interactor.baseUrl}/api/product-service/v1/products/${productIdentifier}/details")
				// The whole fields list goes through asString into a single "fields" parameter,
				// and a null list adds nothing.
				fields?.let {
						builder.parameter("fields", fields.asString())
					}
					// productType and xSource are independent: either, both or neither may be
					// present.
					productType?.let {
						builder.parameter("productType", productType.asString())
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
