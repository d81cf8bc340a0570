package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.product.BarringVo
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

/**
 * ### Update Barring Settings
 *
 * Update the barring settings for a product
 * @param productIdentifier (required): The unique identifier of the product.
 * @param producttype (required): Sent as the `producttype` query parameter.
 * @param xsource (optional): Sent as the `X-source` header.
 * @param barringVo (required): Sent as the JSON request body.
 *
 * PUT /api/product-service/v1/products/{productIdentifier}/barring-settings
 *
 * Any failure while building or executing the request is returned as a failed result.
 */
public suspend fun HttpClient.suspendUpdateBarringSettings(
  source: ProductApiDataSource,
  productIdentifier: String,
  producttype: String,
  xsource: String? = null,
  barringVo: BarringVo,
) =
  runCatching {
    request {
      method = HttpMethod.Put
      // productIdentifier is interpolated unencoded, so it must be usable as one path segment as
      // given.
      url("${source.baseUrl}/api/product-service/v1/products/$productIdentifier/barring-settings")
      // Unlike xsource, producttype is always sent because it is non-null.
      parameter("producttype", producttype.asString())
      xsource?.let { header("X-source", it.asString()) }
      // The JSON content type tells the client's serializer how to encode the object passed to
      // setBody. Without it, barringVo has no declared format.
      header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charsets.UTF_8))
      setBody(barringVo)
    }
  }
