/*
 * Serializable balance record with optional amount, balance type and debt strings, plus a required
 * type.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
data class BalanceVo(
    val amount: String? = null,
    val balanceType: String? = null,
    val outstandingDebt: String? = null,
    val type: String
)
