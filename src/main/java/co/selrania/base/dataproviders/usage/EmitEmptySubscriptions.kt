package co.selrania.base.dataproviders.usage

import co.selrania.base.data.models.mobile.SubscriptionVo
import kotlinx.coroutines.flow.FlowCollector

/** Fallback for the `.catch { }` on the pay-by-mobile subscriptions flow in [UsageDataProvider]: emits an empty list. */
internal suspend fun FlowCollector<List<SubscriptionVo>>.emitEmptySubscriptions(@Suppress("unused") e: Throwable) =
    emit(emptyList())
