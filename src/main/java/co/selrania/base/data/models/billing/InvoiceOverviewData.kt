/*
 * Holds one immutable billing overview: the balance, unpaid and overdue state, payment and billing
 * flags, warnings, and invoices grouped into typed sections. The note may be omitted, since it
 * defaults to null.
 */
package co.selrania.base.data.models.billing

import co.selrania.base.data.models.paybymobile.PayByMobileCountData
import co.selrania.base.data.models.usage.OutOfBundleState

data class InvoiceOverviewData(
    val balance: Balance,
    val unpaidInvoiceCount: Int,
    val hasOverdueInvoices: Boolean,
    val canPayOutstandingAmount: Boolean,
    val note: InvoiceNote? = null,
    val invoiceSections: List<InvoiceOverviewSection>,
    val isDirectDebitActive: Boolean,
    val isEBillingActive: Boolean,
    val outOfBundleState: OutOfBundleState?,
    val payByMobileCountData: PayByMobileCountData?,
    val showHigherBillWarning: Boolean,
    val showFirstBillWarning: Boolean
)

/**
 * ISO 4217 code for the euro, kept at package level.
 */
const val EURO_CURRENCY_CODE: String = "EUR"
