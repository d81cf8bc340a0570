package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * ### Retrieve Product by Product Identifier
 *
 * Retrieves a product's details by its product identifier.
 *
 * @param productIdentifier (required): The unique identifier of the product.
 * @param fields (optional): Sent as the `fields` query parameter.
 * @param producttype (optional): Sent as the `producttype` query parameter.
 * @param xidentity (optional): Sent as the `X-identity` header.
 * @param xsource (optional): Sent as the `X-source` header.
 *
 * GET /api/product-service/v1/products/{productIdentifier}
 *
 * Any failure while building or executing the request is returned as a failed result.
 */
public suspend fun HttpClient.suspendRetrieveProductByProductIdentifier(
  source: ProductApiDataSource,
  productIdentifier: String,
  fields: String? = null,
  producttype: String? = null,
  xidentity: String? = null,
  xsource: String? = null,
) =
  runCatching {
    // Any exception thrown while building or sending the request is captured in the returned
    // Result. productIdentifier goes into the path as given, so it must form a single path
    // segment.
    request {
      method = HttpMethod.Get
      url("${source.baseUrl}/api/product-service/v1/products/$productIdentifier")
      // A null argument adds no query parameter at all, rather than an empty one. The same holds
      // for each optional header below.
      fields?.let { parameter("fields", it.asString()) }
      producttype?.let { parameter("producttype", it.asString()) }
      xidentity?.let { header("X-identity", it.asString()) }
      xsource?.let { header("X-source", it.asString()) }
    }
  }
