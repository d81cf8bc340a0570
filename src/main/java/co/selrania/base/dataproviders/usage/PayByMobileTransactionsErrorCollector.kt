/*
 * Turns a transactions-flow error into a single empty-list emission, so collectors still receive a
 * value.
 */
package co.selrania.base.dataproviders.usage

import co.selrania.base.data.models.mobile.TransactionVo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<TransactionVo>>.emitEmptyTransactionsOnError(throwable: Throwable) {
    emit(emptyList())
}
