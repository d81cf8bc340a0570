/*
 * Serializable usage quantity paired with its unit; without explicit values, type is Remaining,
 * rawUnit is null and isUnlimited is false.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.AmountUnit
import kotlinx.serialization.Serializable

@Serializable
data class UsageAmount(
    val amount: Double,
    val unit: AmountUnit,
    val rawUnit: String? = null,
    val type: UsageAmountType = UsageAmountType.Remaining,
    val isUnlimited: Boolean = false
)
