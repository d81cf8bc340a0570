package co.selrania.base.ocapi.product

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url

// Runs the GET request and returns the response, or the thrown exception on failure.
suspend fun suspendGetRestEndpointsApiCall(
	
	client:io.ktor.client.HttpClient,
interactor:co.selrania.base.ocapi.product.ProductInteractor
):Any?{

        try{
		
			val builder = HttpRequestBuilder()
			builder.method = io.ktor.http.HttpMethod.Get
			
			// No identifiers, query or headers are sent. Unlike the other product calls, this path
			// has no v1 prefix.
			builder.url("${interactor.baseUrl}/api/product-service/security/scopes")
				
			
			return io.ktor.client.statement.HttpStatement(
			builder,
			client
			).execute()
			
        }catch(ex:Throwable){
            return ex
        }
    }
