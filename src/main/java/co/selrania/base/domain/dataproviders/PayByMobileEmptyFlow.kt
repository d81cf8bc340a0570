/*
 * Emits one empty transaction list, for use where a transaction stream yields nothing.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.mobile.TransactionVo
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<TransactionVo>>.emitEmptyTransactions() {
    emit(emptyList())
}
