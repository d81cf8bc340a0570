package co.selrania.base.ocapi.address

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

/**
 * Marks the request body as JSON. header() appends rather than replaces, so call this once per
 * request.
 */
private fun HttpRequestBuilder.headerContentTypeJson() = header(HttpHeaders.ContentType, ContentType.Application.Json)
