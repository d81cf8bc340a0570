/*
 * Immutable state for the pay-by-mobile overview: subscriptions, recent and full transaction
 * lists, and a flag that defaults to false.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo

data class PayByMobileOverviewState(
    val subscriptions : List<SubscriptionVo>,
    val recentTransactions: List<TransactionVo>,
    val allTransactions: List<TransactionVo>,
    val hasManyTransactions: Boolean = false,
)
