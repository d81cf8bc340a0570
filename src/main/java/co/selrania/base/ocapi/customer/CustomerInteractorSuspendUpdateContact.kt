/*
 * Posts contact details to the v2 contactdetails endpoint, with an optional msisdn query
 * parameter, optional X-identity and X-source headers and an optional ContactInfoVo as the JSON
 * body. Each optional value is added only when it is non-null, and then the request runs as an
 * HttpStatement on the given client. The HttpResponse is returned, or the Throwable raised by any
 * step.
 */
package co.selrania.base.ocapi.customer


import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharset
import io.ktor.util.reflect.typeInfoImpl
import java.nio.charset.Charset
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CustomerInteractor.suspendUpdateContact(client: HttpClient, msisdn: String?, xidentity: String?, xsource: String?, contactInfoVo: ContactInfoVo?): Any? = try {
    with(HttpRequestBuilder()) {
        this.method = HttpMethod.Post
        url(baseUrl + "/api/customer-service/v2/contactdetails")
        // For example, msisdn "123" with xidentity and xsource both null sends only the msisdn
        // query parameter and neither X- header.
        msisdn?.also { parameter("msisdn", it.asString()) }
        xidentity?.also { header("X-identity", it.asString()) }
        xsource?.also { header("X-source", it.asString()) }
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // OutgoingContent is sent as is, other bodies carry their type info
        if (contactInfoVo == null) {
            body = NullBody
            val _type = typeOf<ContactInfoVo>()
            bodyType = typeInfoImpl(_type.javaType, ContactInfoVo::class, _type)
        } else if ((contactInfoVo as Any) is OutgoingContent) {
            body = contactInfoVo
            bodyType = null
        } else {
            body = contactInfoVo
            val _type = typeOf<ContactInfoVo>()
            bodyType = typeInfoImpl(_type.javaType, ContactInfoVo::class, _type)
        }
        // execute() both sends the request and waits for the response, so this call suspends until
        // the server answers or the call fails.
        HttpStatement(this, client).execute()
    }
} catch (e: Throwable) {
    e
}
