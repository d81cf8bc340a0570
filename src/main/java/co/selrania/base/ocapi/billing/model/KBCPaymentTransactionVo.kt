/*
 * Serializable holder for one optional jwt string that defaults to null when absent.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class KBCPaymentTransactionVo(
    val jwt: String? = null,
)
