package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.product.ProductUsageLimitVo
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
 * ### Update the Product Usage Limit
 *
 * @param identifierType (required): The identifier type path segment.
 * @param productIdentifier (required): The unique identifier of the product.
 * @param type (optional): Sent as the `type` query parameter.
 * @param xidentity (optional): Sent as the `X-identity` header.
 * @param xsource (optional): Sent as the `X-source` header.
 * @param xuserType (optional): Sent as the `X-userType` header.
 * @param productUsageLimitVo (required): Sent as the JSON request body.
 *
 * POST /api/product-service/v1/products/{identifierType}/{productIdentifier}/usagelimits
 *
 * Any failure while building or executing the request is returned as a failed result.
 */
public suspend fun HttpClient.suspendUpdateProductUsageLimit(
  source: ProductApiDataSource,
  identifierType: String,
  productIdentifier: String,
  type: String? = null,
  xidentity: String? = null,
  xsource: String? = null,
  xuserType: String? = null,
  productUsageLimitVo: ProductUsageLimitVo,
) =
  runCatching {
    request {
      method = HttpMethod.Post
      // identifierType comes before productIdentifier in the path. Swapping the arguments
      // addresses a different resource without any error here.
      url("${source.baseUrl}/api/product-service/v1/products/$identifierType/$productIdentifier/usagelimits")
      // The query parameter and each optional header are added only when the argument is non-null.
      // Passing null omits them entirely.
      type?.let { parameter("type", it.asString()) }
      xidentity?.let { header("X-identity", it.asString()) }
      xsource?.let { header("X-source", it.asString()) }
      xuserType?.let { header("X-userType", it.asString()) }
      // The content type must be declared as JSON for productUsageLimitVo to be encoded as a JSON
      // body by setBody.
      header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charsets.UTF_8))
      setBody(productUsageLimitVo)
    }
  }
