/*
 * Serializable record of one received topup, where only the amount is required and the date and
 * type default to null.
 */
package co.selrania.base.mybase.userdata

import kotlinx.serialization.Serializable

@Serializable
data class ReceivedTopup(
    val date: String? = null,
    val amount: Double,
    val type: String? = null,
)
