/*
 * Emits exactly one empty transaction list into the given flow collector, suspending until it is
 * accepted.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.mobile.TransactionVo
import kotlinx.coroutines.flow.FlowCollector

private suspend fun emitEmptyTransactions(
    flow: FlowCollector<List<TransactionVo>>,
    t: Throwable
) {
    flow.emit(emptyList())
}
