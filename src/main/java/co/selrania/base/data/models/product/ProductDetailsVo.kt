/*
 * Carries optional descriptive strings for a product, serializable with kotlinx.serialization.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is missing.
 */
@Serializable
data class ProductDetailsVo(
    val brand: String? = null,
    val category: String? = null,
    val contractType: String? = null,
    val productType: String? = null,
    val status: String? = null,
)
