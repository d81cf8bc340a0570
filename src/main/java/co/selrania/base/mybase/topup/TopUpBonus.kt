package co.selrania.base.mybase.topup

import co.selrania.base.dataproviders.usage.UsageAmount
import kotlinx.serialization.Serializable

/**
 * Top up bonus info
 */
@Serializable
data class TopUpBonus(
    val amount: UsageAmount,
    val promoAmount: UsageAmount? = null,
    val label: String? = null,
)
