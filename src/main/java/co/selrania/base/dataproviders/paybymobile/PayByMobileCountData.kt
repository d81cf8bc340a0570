/*
 * Holds counts of upcoming pay by mobile payments and of transactions.
 */
package co.selrania.base.dataproviders.paybymobile

data class PayByMobileCountData(
    val amountOfUpcomingPayments: Int,
    val amountOfTransactions: Int,
)
