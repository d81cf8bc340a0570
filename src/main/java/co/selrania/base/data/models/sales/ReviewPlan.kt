/*
 * Serializable plan record with its characteristics, optional regular and discounted monthly
 * prices, and discount label strings.
 */
package co.selrania.base.data.models.sales

import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

/**
 * Either price may be null, and the discount label list may be empty.
 */
@Serializable
data class ReviewPlan(
    val id: String,
    val name: String,
    val type: ReviewPlanType,
    val characteristics: List<EligiblePlanCharacteristic>,
    val monthlyPrice: Price?,
    val discountedMonthlyPrice: Price?,
    val discountLabels: List<String>,
)
