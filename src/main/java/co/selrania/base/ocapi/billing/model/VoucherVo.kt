/*
 * Serializable voucher record whose two text fields default to null when absent.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class VoucherVo(
    val consumptionFlow: String? = null,
    val voucherCode: String? = null
)
