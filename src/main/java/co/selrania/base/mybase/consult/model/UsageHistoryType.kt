/*
 * Lists usage-history categories and maps exact uppercase names to them, returning null for
 * unknown or null input.
 */
package co.selrania.base.mybase.consult.model

enum class UsageHistoryType {
    TEXT, VOICE, DATA, PAY_BY_MOBILE;

    companion object {
        fun from(value: String?): UsageHistoryType? {
            return when (value) {
                "DATA" -> DATA
                "TEXT" -> TEXT
                "VOICE" -> VOICE
                "PAY_BY_MOBILE" -> PAY_BY_MOBILE
                else -> null
            }
        }

        /**
         * Built anew from values() on every access.
         */
        val all: Set<UsageHistoryType>
            get() = UsageHistoryType.values().toSet()
    }
}
