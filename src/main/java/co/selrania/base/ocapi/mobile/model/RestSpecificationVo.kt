package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

/**
 * The REST specification of an API.
 */
@Serializable
data class RestSpecificationVo(
    /**
     * The name of the API.
     */
    val apiName: String? = null,
    /**
     * The time to cache the result for
     */
    val cacheTtl: Long? = null,
    /**
     * The APIs whose cache must be evicted after this API is called
     */
    val evicts: List<String>? = null,
    /**
     * The lane this API should be running in
     */
    val lane: String? = null,
    /**
     * The methods this API is available for
     */
    val methods: List<String>? = null,
    /**
     * The content types this API produces
     */
    val produces: List<String>? = null,
    /**
     * The URL that can be used to actually execute the API
     */
    val url: String? = null
)
