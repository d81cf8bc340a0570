/*
 * Posts a customer feedback form as a JSON body, adding an X-source header only when one is given.
 * The result is typed Any: it holds either what client.request returns or the caught Throwable, so
 * callers must check its type before use.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.customer.FeedbackVo
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

// Failures are returned as the Throwable instead of being thrown.
internal suspend fun CustomerApiDataSource.apiCallSaveCustomerFeedback(
    client: HttpClient,
    xsource: String?,
    feedbackInput: FeedbackVo?,
): Any = try {
    client.request {
        method = HttpMethod.Post
        url("$baseUrl/api/customer-service/v1/submitformfeedback")

        // Headers
        if (xsource != null) {
            // A null xsource leaves this header out entirely rather than sending an empty value.
            header("X-source", xsource.asString())
        }
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))

        // Body
        setBody(feedbackInput)
    }
} catch (exception: Throwable) {
    exception
}
