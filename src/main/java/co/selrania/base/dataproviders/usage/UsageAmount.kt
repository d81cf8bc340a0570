package co.selrania.base.dataproviders.usage

import co.selrania.base.dataproviders.plan.AmountUnit
import kotlinx.serialization.Serializable

/**
 * An amount of usage in a given unit, either remaining or used.
 */
@Serializable
data class UsageAmount(
    val amount: Double,
    val unit: AmountUnit,

    val rawUnit: String? = null,

    val type: UsageAmountType = UsageAmountType.Remaining,

    val isUnlimited: Boolean = false,
)
