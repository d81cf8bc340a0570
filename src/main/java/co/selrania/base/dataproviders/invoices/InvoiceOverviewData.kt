/*
 * Holds one snapshot of invoice overview state: the balance, unpaid and overdue status, payment
 * and billing flags, an optional note, usage data, warnings and the invoices grouped into
 * sections.
 */
package co.selrania.base.dataproviders.invoices


import co.selrania.base.data.models.billing.Balance
import co.selrania.base.repositories.remoteconfig.model.InvoiceNote
import co.selrania.base.dataproviders.paybymobile.PayByMobileCountData
import co.selrania.base.data.models.usage.OutOfBundleState

const val EURO_CURRENCY_CODE = "EUR"

/**
 * Only note has a default, so callers must pass every other field, including the nullable
 * outOfBundleState and payByMobileCountData, when constructing it.
 */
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
    val showFirstBillWarning: Boolean,
)
