/*
 * Holds one serializable usage reading: the amounts, percentages and start value all default to
 * zero, so only amountUnit and the nullable unit must be passed.
 */
package co.selrania.base.mybase.consult.model


import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.dataproviders.usage.UsageAmountType
import kotlinx.serialization.Serializable

/**
 * When kotlinx.serialization decodes this class, it fills any missing defaulted field with its
 * default.
 */
@Serializable
data class UsageProgress(
    val extra: Double = 0.0,
    val extraRemaining: Double = 0.0,
    val extraUsed: Double = 0.0,
    val percentage: Double = 0.0,
    val remaining: Double = 0.0,
    val start: Double = 0.0,
    val totalPercentage: Double = 0.0,
    val used: Double = 0.0,
    val amountUnit: AmountUnit,
    val unit: String?,
    val unlimited: Boolean = false,
    val type: UsageAmountType = UsageAmountType.Remaining
)
