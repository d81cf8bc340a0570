/*
 * Holds a serializable tag of nested value objects and localized content; each field defaults to
 * null when absent.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class TagVo(
    val base: BaseVo? = null,
    val baseSoho: BaseSohoVo? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val telenet: TelenetVo? = null,
)
