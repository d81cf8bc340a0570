/*
 * Sends a bodiless POST to the voicemail sendpin path of one mobile subscription. The builder
 * takes the method, the URL and the optional type and X-source values, and HttpStatement executes
 * it once.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the executed response, or the Throwable that was raised while building or sending the request.
@Suppress("LocalVariableName")
internal suspend fun postSendPinApiCall(
    client: HttpClient,
    __base: MobileInteractor,
    productIdentifier: String,
    type: String?,
    xsource: String?
) = try {
    // Unlike the other voicemail calls, this one sets no Content-Type header and no body, so the
    // request goes out empty.
    val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("${__base.baseUrl}/api/mobile-service/v2/mobilesubscriptions/${ productIdentifier }/voicemail/sendpin")
        
        
        
        if(type != null) {
             parameter("type", asString(type))
        }
        if(xsource != null) {
            header("X-source", asString(xsource))
        }
        
    }
    HttpStatement(builder, client).execute()
} catch (e: Throwable) {
    e
}
