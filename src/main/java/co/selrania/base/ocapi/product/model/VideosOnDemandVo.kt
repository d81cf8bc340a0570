/*
 * Holds four optional text values in a data class that kotlinx.serialization can encode and
 * decode.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when a field is absent, and every value stays a raw
 * string.
 */
@Serializable
data class VideosOnDemandVo(
    val activateDate: String? = null,
    val activationTime: String? = null,
    val name: String? = null,
    val purchaseAmount: String? = null
)
