/*
 * Serializable brand entry combining an attribute group, localized content list and sort order,
 * each optional and null by default.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
@Suppress("ConstructorParameterNaming")
data class ManufacturingBrandVo(
    val attributeGroup: AttributeGroupVo? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val sortOrder: Long? = null,
)
