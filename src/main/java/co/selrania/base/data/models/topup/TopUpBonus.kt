package co.selrania.base.data.models.topup

import co.selrania.base.data.models.usage.UsageAmount
import kotlinx.serialization.Serializable

/**
 * A bonus attached to a top-up, with an optional promotional amount and label.
 */
@Serializable
public data class TopUpBonus(
    /** The bonus amount. */
    val amount: UsageAmount,

    /** Optional promotional bonus amount. */
    val promoAmount: UsageAmount? = null,

    /** Optional label (omitted when null). */
    val label: String? = null,
)
