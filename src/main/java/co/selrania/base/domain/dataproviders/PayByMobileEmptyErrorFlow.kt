/*
 * Replaces a failed transaction stream with one empty list, so collectors carry on without
 * transactions.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.mobile.TransactionVo
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<TransactionVo>>.emitEmptyTransactionsOnError(e: Throwable) {
    emit(emptyList())
}
