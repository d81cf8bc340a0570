/*
 * Pairs one billing account with its invoices as a serializable value.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
data class AccountInvoiceData(
    val account: AccountVo,
    val invoices: List<InvoiceData>
)
