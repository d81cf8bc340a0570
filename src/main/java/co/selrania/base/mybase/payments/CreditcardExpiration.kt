/*
 * Serializable pair of flags recording whether the month and week card-expiry notices were shown.
 */
package co.selrania.base.mybase.payments

import kotlinx.serialization.Serializable

@Serializable
data class CreditcardExpiration(
    val shownMonthExpiry: Boolean,
    val shownWeekExpiry: Boolean,
)
