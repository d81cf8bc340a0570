/*
 * Holds one REST endpoint's description as kotlinx-serialization data, where each SerialName
 * annotation fixes the JSON key for its property.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null instead of
 * failing.
 */
@Serializable
data class RestSpecificationVo(

    @SerialName("apiName")
    val apiName: String? = null,

    @SerialName("cacheTtl")
    val cacheTtl: Long? = null,

    @SerialName("evicts")
    val evicts: List<String>? = null,

    @SerialName("lane")
    val lane: String? = null,

    @SerialName("methods")
    val methods: List<String>? = null,

    @SerialName("produces")
    val produces: List<String>? = null,

    @SerialName("url")
    val url: String? = null
)
