package co.selrania.base.data.models.migration

import kotlinx.serialization.Serializable

/**
 * Missing details, category, weight or options decode to defaults; every other field is required.
 */
@Serializable
data class EligibleProduct(
    val productId: String,
    val name: String?,
    val description: String?,
    val details: List<ProductDetail> = ArrayList(),
    val category: String? = null,
    val price: Double,
    val currency: String?,
    val weight: Int = 0,
    val options: List<EligibleOption> = ArrayList()
)
