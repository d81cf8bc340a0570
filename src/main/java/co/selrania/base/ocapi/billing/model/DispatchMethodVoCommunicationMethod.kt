/*
 * Fixed string values for a communication method; each constant's value matches its own name.
 */
package co.selrania.base.ocapi.billing.model

/**
 * These are plain String constants, not an enum, so nothing limits
 * DispatchMethodVo.communicationMethod to these values.
 */
object DispatchMethodVoCommunicationMethod {
    const val DIGITAL_EMAIL = "DIGITAL_EMAIL"
    const val DIGITAL_PHONE_NUMBER = "DIGITAL_PHONE_NUMBER"
    const val DOCCLE = "DOCCLE"
    const val EMAIL = "EMAIL"
    const val EMAIL_PHONE_NUMBER = "EMAIL_PHONE_NUMBER"
    const val E_INVOICE = "E_INVOICE"
    const val E_INVOICE_DIGIPOLIS = "E_INVOICE_DIGIPOLIS"
    const val OTHER = "OTHER"
    const val PAPER = "PAPER"
    const val SMS = "SMS"
    const val SMS_EMAIL = "SMS_EMAIL"
}
