/*
 * Eleven compile-time string constants, each equal to its own name; const val inlines them where
 * they are used.
 */
package co.selrania.base.data.models.billing

/**
 * As an object of plain Strings rather than an enum, it does not check that a value belongs to
 * this set.
 */
object DispatchMethodVoCommunicationMethod {
    const val EMAIL: String = "EMAIL"
    const val E_INVOICE: String = "E_INVOICE"
    const val PAPER: String = "PAPER"
    const val SMS: String = "SMS"
    const val DIGITAL_EMAIL: String = "DIGITAL_EMAIL"
    const val DIGITAL_PHONE_NUMBER: String = "DIGITAL_PHONE_NUMBER"
    const val EMAIL_PHONE_NUMBER: String = "EMAIL_PHONE_NUMBER"
    const val SMS_EMAIL: String = "SMS_EMAIL"
    const val DOCCLE: String = "DOCCLE"
    const val E_INVOICE_DIGIPOLIS: String = "E_INVOICE_DIGIPOLIS"
    const val OTHER: String = "OTHER"
}
