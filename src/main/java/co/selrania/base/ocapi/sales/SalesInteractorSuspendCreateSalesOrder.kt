package co.selrania.base.ocapi.sales

import co.selrania.base.data.models.sales.CreateSalesOrderRequestVo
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
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl
import java.nio.charset.Charset
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Creates a sales order.
 *
 * @param distributionchannel The distribution channel.
 * @param xsalescustomerid Optional sales customer id, sent as the `X-salescustomerid` header.
 * @param xsalesordertoken Optional sales order token, sent as the `X-salesordertoken` header.
 * @param createSalesOrderRequestVo The request body, sent as JSON.
 * @return The response, or the [Throwable] if the call failed.
 */
@OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
public suspend fun SalesInteractor.suspendCreateSalesOrder(
    client: HttpClient,
    distributionchannel: String,
    xsalescustomerid: String? = null,
    xsalesordertoken: String? = null,
    createSalesOrderRequestVo: CreateSalesOrderRequestVo? = null,
): Any = runCatching {
    /*
     * PREPARE REQUEST INFO
     */
    val _builder = HttpRequestBuilder()
    // Errors are not thrown to the caller. The return below leaves the whole function as soon as
    // the response arrives, so fold only ever sees a failure, and then it hands back the Throwable
    // as the Any result.
    _builder.method = HttpMethod.Post
    _builder.url("${baseUrl}/api/sales-service/v1/salesorders")

    _builder.parameterDistributionChannel(distributionchannel)

    if (xsalescustomerid != null)
        _builder.header("X-salescustomerid", xsalescustomerid.asString())
    if (xsalesordertoken != null)
        _builder.header("X-salesordertoken", xsalesordertoken.asString())
    // JSON with UTF-8 is declared even when the body is NullBody.
    _builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
    // A null request is still sent as NullBody with the model's type info, not with the body left
    // unset.
    if (createSalesOrderRequestVo == null) {
        _builder.body = NullBody
        _builder.bodyType = typeInfoImpl(
            typeOf<CreateSalesOrderRequestVo>().javaType,
            CreateSalesOrderRequestVo::class,
            typeOf<CreateSalesOrderRequestVo>()
        )
    } else when (createSalesOrderRequestVo as Any) {
        is OutgoingContent -> {
            // Content that is already encoded is sent unchanged and needs no type info.
            _builder.body = createSalesOrderRequestVo
            _builder.bodyType = null
        }
        else -> {
            // Any other value goes to the client's serializer with its declared type, so it can be
            // encoded to match the Content-Type above.
            _builder.body = createSalesOrderRequestVo
            _builder.bodyType = typeInfoImpl(
                typeOf<CreateSalesOrderRequestVo>().javaType,
                CreateSalesOrderRequestVo::class,
                typeOf<CreateSalesOrderRequestVo>()
            )
        }
    }


    /*
     * EXECUTE REQUEST
     */
    val _statement = HttpStatement(_builder, client)
    val _response = _statement.execute()

    /*
     * READ RESPONSE
     */
    return _response
}.fold({ it }, { it })!!
