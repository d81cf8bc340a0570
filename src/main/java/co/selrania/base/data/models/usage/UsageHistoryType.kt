/*
 * Usage-history categories, with a string parser and a set of every category used as the filter
 * default.
 */
package co.selrania.base.data.models.usage

enum class UsageHistoryType {
    TEXT, VOICE, DATA, PAY_BY_MOBILE;

    companion object {

        /**
         * Exact uppercase names only; null or other strings yield null.
         */
        fun from(value: String?): UsageHistoryType? {
            return when(value) {
                "DATA" -> DATA
                "TEXT" -> TEXT
                "VOICE" -> VOICE
                "PAY_BY_MOBILE" -> PAY_BY_MOBILE
                else -> null
            }
        }

        /**
         * Builds a new set on each read.
         */
        val all: Set<UsageHistoryType>
            get() = setOf(
                TEXT,
                VOICE,
                DATA,
                PAY_BY_MOBILE
            )
    }
}
