/*
 * Groups upcoming subscription payments with earlier transactions, and either list may be null
 * rather than empty.
 */
package co.selrania.base.dataproviders.paybymobile

import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo

data class PayByMobileOverviewData(
    val upcomingPayments: List<SubscriptionVo>?,
    val earlierTransactions: List<TransactionVo>?,
)
