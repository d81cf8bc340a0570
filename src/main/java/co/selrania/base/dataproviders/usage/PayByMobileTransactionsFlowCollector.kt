/*
 * Emits a single empty transaction list into the collecting flow.
 */
package co.selrania.base.dataproviders.usage

import co.selrania.base.data.models.mobile.TransactionVo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<TransactionVo>>.emitEmptyTransactions() = emit(emptyList())
