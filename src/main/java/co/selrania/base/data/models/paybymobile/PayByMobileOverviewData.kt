/*
 * Groups upcoming subscription payments with earlier transactions; either list may be null, which
 * is distinct from empty.
 */
package co.selrania.base.data.models.paybymobile

import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo

data class PayByMobileOverviewData(
    val upcomingPayments: List<SubscriptionVo>?,
    val earlierTransactions: List<TransactionVo>?,
)
