/*
 * Turns top-up type labels into enum constants by case-insensitive full-text match, e.g. "ONLINE
 * PAYMENT" gives Online, while "Online" alone or null gives null.
 */
package co.selrania.base.data.models.topup

enum class TopUpType {
    Online, Debit, Voucher;

    companion object {
        fun from(value: String?): TopUpType? {
            return when {
                value.equals("Online Payment", true) -> Online
                value.equals("Balance Transfer (debit)", true) -> Debit
                value.equals("Voucher Start Payment", true) -> Voucher
                else -> null
            }
        }
    }
}
