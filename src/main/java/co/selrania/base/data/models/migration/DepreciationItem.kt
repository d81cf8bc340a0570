/*
 * Serializable pair of an amount left and the timestamp for the end of a month.
 */
package co.selrania.base.data.models.migration

import kotlinx.serialization.Serializable

@Serializable
data class DepreciationItem(
    val amountLeft: Double,
    val endDateOfMonthTimestamp: Long
)
