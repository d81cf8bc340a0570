/*
 * Holds two integer counts, for upcoming payments and for transactions.
 */
package co.selrania.base.data.models.paybymobile

data class PayByMobileCountData(
    val amountOfUpcomingPayments: Int,
    val amountOfTransactions: Int,
)
