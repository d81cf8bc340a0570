/*
 * Models one plan entry with its price, product category, characteristics, usps list and whether
 * it is the current plan.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.data.models.migration.ProductCategory
import kotlinx.serialization.Serializable

/**
 * When decoded input omits isCurrentPlan, kotlinx.serialization fills in false.
 */
@Serializable
data class EligiblePlan(
    val id: String,
    val name: String,
    val price: Price,
    val type: ProductCategory,
    val characteristics: List<EligiblePlanCharacteristic>,
    val isCurrentPlan: Boolean = false,
    val usps: List<EligiblePlanUSP>,
)
