/*
 * Bundles an optional attribute group, a localized content list and a sort order into one
 * serializable value.
 */
package co.selrania.base.omapi.query.model


import co.selrania.base.data.models.product.query.AttributeGroupVo
import co.selrania.base.data.models.product.query.LocalizedContentVo
import kotlinx.serialization.Serializable

/**
 * A missing list decodes to null, not to an empty list.
 */
@Serializable
data class ManufacturingBrandVo(
    val attributeGroup: AttributeGroupVo? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val sortOrder: Long? = null
)
