/*
 * Wraps a Flow of Invoices as a Flow of AccountInvoiceData; nothing runs until collect, which
 * subscribes upstream and routes every emission through AccountInvoiceCollector.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.billing.AccountInvoiceData
import co.selrania.base.data.models.billing.Invoices
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountInvoiceFlow(private val upstream: Flow<Invoices>) :
    Flow<AccountInvoiceData> {
    override suspend fun collect(collector: FlowCollector<AccountInvoiceData>) {
        upstream.collect(AccountInvoiceCollector(collector))
    }
}
