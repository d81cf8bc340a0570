package co.selrania.base.dataproviders.usage

import co.selrania.base.data.models.mobile.TransactionVo
import kotlinx.coroutines.flow.FlowCollector

/** Fallback for the `.catch { }` on the pay-by-mobile transactions flow in [UsageDataProvider]: emits an empty list. */
internal suspend fun FlowCollector<List<TransactionVo>>.emitEmptyTransactions(@Suppress("unused") e: Throwable) =
    emit(emptyList())
