/*
 * Carries one product decoded by kotlinx.serialization; every field is nullable with a null
 * default, so missing keys decode as null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Keys match property names, and each nested type needs its own serializer.
 */
@Serializable
data class ProductVo(
    val categories: CategoriesVo? = null,
    val id: String? = null,
    val labelKey: String? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val longDescription: LongDescriptionVo? = null,
    val manBrand: ManufacturingBrandVo? = null,
    val productFamily: String? = null,
    val shortDescription: ShortDescriptionVo? = null,
    val variants: List<VariantsVo>? = null
)
