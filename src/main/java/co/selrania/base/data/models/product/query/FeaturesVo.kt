/*
 * Pairs an attribute key and value with LocalizedContentVo entries; each field defaults to null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class FeaturesVo(
    val attributeKey: String? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val value: String? = null
)
