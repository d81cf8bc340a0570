/*
 * Maps top-up descriptions to TopUpType, ignoring case; null or any other text gives null.
 */
package co.selrania.base.mybase.topup

enum class TopUpType {
    Online,
    Debit,
    Voucher;

    companion object {
        fun from(value: String?): TopUpType? {
            return when {
                value.equals("Online Payment", ignoreCase = true) -> Online
                // The text must include "(debit)"; "Balance Transfer" alone gives null.
                value.equals("Balance Transfer (debit)", ignoreCase = true) -> Debit
                value.equals("Voucher Start Payment", ignoreCase = true) -> Voucher
                else -> null
            }
        }
    }
}
