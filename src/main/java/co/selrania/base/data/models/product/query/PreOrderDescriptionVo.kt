/*
 * Serializable pre-order description holding optional localized content entries, null when absent.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class PreOrderDescriptionVo(
    val localizedContent: List<LocalizedContentVo>? = null
)
