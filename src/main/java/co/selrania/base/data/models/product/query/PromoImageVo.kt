/*
 * Holds localized content for a promo image; decoding without that field yields null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class PromoImageVo(
    val localizedContent: List<LocalizedContentVo>? = null
)
