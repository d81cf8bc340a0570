/*
 * Helpers for building Ktor requests: one sets the JSON content type, one appends a
 * percent-encoded query parameter or skips it when null, and one adds a brand parameter.
 */
package co.selrania.base.api.core

import co.selrania.base.data.models.product.ProductBrand
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.encodeURLParameter

internal fun HttpRequestBuilder.headerContentTypeJson() {
    header(HttpHeaders.ContentType, ContentType.Application.Json)
}

internal fun HttpRequestBuilder.parameter(key: String, value: Any?) {
    // A null value adds nothing. Any other value is turned into text with toString, and both key
    // and value are encoded so a space becomes %20 rather than +. The pair then goes into
    // encodedParameters as already encoded text.
    if (value == null) return
    url.encodedParameters.append(
        key.encodeURLParameter(spaceToPlus = false),
        value.toString().encodeURLParameter(spaceToPlus = false)
    )
}

internal fun HttpRequestBuilder.parameterBaseBrand() {
    parameter("brand", ProductBrand.BASE.value)
}
