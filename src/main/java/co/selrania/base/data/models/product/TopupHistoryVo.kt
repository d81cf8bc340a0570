/*
 * Serializable record of one top-up, with all fields nullable strings that default to null.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class TopupHistoryVo(
    val currency: String? = null,
    val paymentChannel: String? = null,
    val topupAmount: String? = null,
    val topupDate: String? = null,
    val topupType: String? = null
)
