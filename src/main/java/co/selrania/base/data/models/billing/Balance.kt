/*
 * Pairs an account number with an amount and its currency code.
 */
package co.selrania.base.data.models.billing

data class Balance(
        val accountNumber: String,
        val amount: Double,
        val currencyCode: String
)
