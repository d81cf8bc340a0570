/*
 * Serializable back-order description holding only localized content, which is null when missing
 * from the input.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class BackOrderDescriptionVo(
    val localizedContent: List<LocalizedContentVo>? = null
)
