/*
 * Maps a payment method string to its enum constant, throwing on anything unknown.
 */
package co.selrania.base.data.models.payment

enum class PaymentMethod(val value: String) {
    BCMC("BCMC"),
    VISA("VISA"),
    /**
     * The value differs in case from the constant name, so from("MASTERCARD") throws.
     */
    MASTERCARD("MasterCard"),
    ALIAS("ALIAS");

    companion object {
        /**
         * Null input and unmatched strings both reach the same Exception.
         */
        @Throws(Exception::class)
        fun from(value: String?): PaymentMethod = value?.let {
            when (it) {
                MASTERCARD.value -> MASTERCARD
                BCMC.value -> BCMC
                VISA.value -> VISA
                ALIAS.value -> ALIAS
                else -> null
            }
        } ?: throw Exception("Invalid PaymentMethod: $value")
    }
}
