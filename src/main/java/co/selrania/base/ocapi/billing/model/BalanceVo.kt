package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

/** A balance. */
@Serializable
public data class BalanceVo(
    /** The amount. */
    val amount: String? = null,
    /** The balance type. */
    val balanceType: String? = null,
    /** The outstanding debt. */
    val outstandingDebt: String? = null,
    /** The type. */
    val type: String,
)
