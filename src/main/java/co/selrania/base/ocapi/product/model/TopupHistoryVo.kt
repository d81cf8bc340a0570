/*
 * Serializable top-up record whose five fields, amount and date included, are all nullable strings
 * that default to null.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
public data class TopupHistoryVo(
    val currency: String? = null,
    val paymentChannel: String? = null,
    val topupAmount: String? = null,
    val topupDate: String? = null,
    val topupType: String? = null
)
