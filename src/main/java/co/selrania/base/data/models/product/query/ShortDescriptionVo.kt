/*
 * Serializable short description holding localized content entries; the list stays null when the
 * input omits it.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class ShortDescriptionVo(
    val localizedContent: List<LocalizedContentVo>? = null
)
