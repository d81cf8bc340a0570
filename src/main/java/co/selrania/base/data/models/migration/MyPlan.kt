package co.selrania.base.data.models.migration

import co.selrania.base.data.models.product.omapi.Product
import kotlinx.serialization.Serializable

/**
 * Only details, pendingMigration and enabledOptions have defaults; other keys, even nullable
 * currency and category, must be present when decoding.
 */
@Serializable
data class MyPlan(
    val id: String,
    val name: String,
    val product: Product,
    val price: Double,
    val priceExclVat: Double,
    val currency: String?,
    val details: List<ProductDetail> = arrayListOf(),
    val pendingMigration: Boolean = false,
    val enabledOptions: List<EligibleOption> = emptyList(),
    val category: String?,
    val unlimited: Boolean,
    val usageBasedRatePlan: Boolean,
    val handsets: List<Handset>,
)
