/*
 * Carries a color's hex code, attribute group, localized content and sort order as serializable
 * data.
 */
package co.selrania.base.omapi.query.model


import co.selrania.base.data.models.product.query.AttributeGroupVo
import co.selrania.base.data.models.product.query.LocalizedContentVo
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input missing any key still decodes.
 */
@Serializable
data class ColorVo(
    val attributeGroup: AttributeGroupVo? = null,
    val hexCode: String? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val sortOrder: Long? = null,
)
