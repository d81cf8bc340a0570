/*
 * Serializable holder for optional localized content; an absent field decodes to null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class OnTopPromoDescriptionVo (
    val localizedContent: List<LocalizedContentVo>? = null
)
