/*
 * Wraps a promo URL's localized content list, defaulting to null when absent from input.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class PromoUrlVo(
    val localizedContent: List<LocalizedContentVo>? = null
)
