/*
 * Serializable holder for a promo description's localized content entries; a missing list decodes
 * as null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class PromoDescriptionVo(
    val localizedContent: List<LocalizedContentVo>? = null
)
