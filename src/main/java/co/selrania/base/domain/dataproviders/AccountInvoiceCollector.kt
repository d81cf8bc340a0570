/*
 * Maps each upstream Invoices value to one AccountInvoiceData for the downstream collector,
 * keeping the account and a date-ordered list of its converted bills.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.billing.AccountInvoiceData
import co.selrania.base.data.models.billing.Invoices
import co.selrania.base.data.models.billing.toInvoiceData
import kotlinx.coroutines.flow.FlowCollector

internal class AccountInvoiceCollector<T>(private val downstream: FlowCollector<AccountInvoiceData>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val accountInvoiceData = value as Invoices
        val account = accountInvoiceData.account
        // Bills whose conversion returns null are dropped, and the rest are sorted so the latest
        // date comes first.
        val invoiceData = accountInvoiceData.bills.mapNotNull {
            it.toInvoiceData(accountInvoiceData.account)
        }.sortedByDescending { it.date }
        downstream.emit(AccountInvoiceData(account, invoiceData))
    }
}
