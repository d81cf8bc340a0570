/*
 * Supplies a session's invoices as a flow of results. Raw invoice data from the session's service
 * container is converted, sorted newest first and wrapped in a result, and errors are emitted as
 * failure results. getAllInvoices builds on getInvoices and groups the sorted invoices into
 * per-year sections.
 */
package co.selrania.base.repositories.invoices

import co.selrania.base.api.MyBaseApi
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.util.MyBaseResult
import co.selrania.base.core.flow.toMyBaseFlow
import co.selrania.base.dataproviders.invoices.InvoicePeriodSection
import co.selrania.base.date.DateTime
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.repositories.IRepository
import co.selrania.base.data.models.billing.AccountInvoiceData
import co.selrania.base.data.models.billing.toInvoiceData
import co.selrania.base.session.Session
import co.selrania.base.storage.IKeyValueStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class InvoicesRepository(
    private val api: MyBaseApi,
    private val session: Session,
    private val clientScope: CoroutineScope,
    private val storage: IKeyValueStorage
) : IRepository {
    fun clearAllData() {
    }

    /**
     * Looked up through the api for the current session on every access, not cached.
     */
    private val container: ServiceContainer get() = api.myBase1x[session]

    fun getInvoices(policy: FetchPolicy): MyBaseFlow<AccountInvoiceData> {
        // Bills that fail conversion are dropped by mapNotNull. catch turns upstream exceptions
        // into a failure result, and distinctUntilChanged drops repeated equal results before the
        // flow is converted with clientScope.
        return container.invoices.getInvoices(policy)
            .map { invoicesVO ->
                AccountInvoiceData(
                    invoicesVO.account,
                    invoicesVO.bills
                        .mapNotNull { it.toInvoiceData(invoicesVO.account) }
                        .sortedByDescending { it.date }
                )
            }
            .map { MyBaseResult.from(it) }
            .catch { emit(MyBaseResult.fromException(it)) }
            .distinctUntilChanged()
            .toMyBaseFlow(clientScope)
    }

    fun getAllInvoices(policy: FetchPolicy = FetchPolicy.CACHE_ELSE_NETWORK): MyBaseFlow<List<InvoicePeriodSection>> {
        return getInvoices(policy).map { data ->
            // Group by year
            data.invoices.groupBy {
                // Keys by UTC year. groupBy keeps first-seen order, so the sections follow the
                // newest-first sort, for example 2022 before 2021.
                DateTime.formatUTCDate(it.date, "yyyy")!! // 2021 for instance
            }.map { (year, invoices) ->
                InvoicePeriodSection(year, invoices)
            }
        }
    }
}
