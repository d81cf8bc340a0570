/*
 * Serializable value holding usage amounts, each defaulting to zero, plus a unit, an unlimited
 * flag and an amount type.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.AmountUnit
import kotlinx.serialization.Serializable

/**
 * amountUnit and unit have no defaults, so every constructor call must supply both.
 */
@Serializable
data class UsageProgress(
    val extra: Double = .0,
    val extraRemaining: Double = .0,
    val extraUsed: Double = .0,
    val percentage: Double = .0,
    val remaining: Double = .0,
    val start: Double = .0,
    val totalPercentage: Double = .0,
    val used: Double = .0,
    val amountUnit: AmountUnit,
    val unit: String?,
    val unlimited: Boolean = false,
    val type: UsageAmountType = UsageAmountType.Remaining,
)
