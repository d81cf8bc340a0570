package co.selrania.base.ocapi.contact.model

import kotlinx.serialization.Serializable

/**
 * Contains all information needed to understand a rest end point
 *
 * @param apiName The name of the api resource
 * @param cacheTtl The cache time to live
 */
@Serializable
data class RestSpecificationVo(
  val apiName: String? = null,
  val cacheTtl: Long? = null,
  val evicts: List<String>? = null,
  val lane: String? = null,
  val methods: List<String>? = null,
  val produces: List<String>? = null,
  val url: String? = null
)
