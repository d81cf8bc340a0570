/*
 * Describes a REST endpoint as a kotlinx-serializable value, with every property nullable.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding still succeeds when a key is absent.
 */
@Serializable
data class RestSpecificationVo (
    val apiName : String? = null,
    val cacheTtl : Long? = null,
    val evicts : List<String>? = null,
    val lane : String? = null,
    val methods : List<String>? = null,
    val produces : List<String>? = null,
    val url : String? = null

)
