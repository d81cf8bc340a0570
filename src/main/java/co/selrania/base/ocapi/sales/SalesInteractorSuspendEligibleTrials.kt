package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Gets the eligible trials of a product.
 *
 * @param productIdentifier The identifier of the product.
 * @param couponnumber The coupon number, sent as the `coupon-number` parameter.
 * @param xsource Optional source, sent as the `X-source` header.
 * @return The response, or the [Throwable] if the call failed.
 */
public suspend fun SalesInteractor.suspendEligibleTrials(
    client: HttpClient,
    productIdentifier: String,
    couponnumber: String,
    xsource: String? = null,
): Any = runCatching {
    /*
     * PREPARE REQUEST INFO
     */
    val _builder = HttpRequestBuilder()
    _builder.method = HttpMethod.Get
    // productIdentifier is placed in the path as given, so it must form a single path segment.
    _builder.url("${baseUrl}/api/sales-service/v2/products/${productIdentifier}/eligibletrials")

    // coupon-number is always added, even when it is an empty string, since the argument is
    // non-null.
    _builder.parameter("coupon-number", couponnumber.asString())
    if (xsource != null)
        _builder.header("X-source", xsource.asString())


    /*
     * EXECUTE REQUEST
     */
    val _statement = HttpStatement(_builder, client)
    // On success the return below exits the function directly. A thrown exception is instead
    // returned as its Throwable.
    val _response = _statement.execute()

    /*
     * READ RESPONSE
     */
    return _response
}.fold({ it }, { it })!!
