/*
 * A single shared InvoicePaymentException instance with a fixed message, raised when an amount is
 * not allowed.
 */
package co.selrania.base.data.models.billing

object AmountNotAllowedException :
        InvoicePaymentException(message = "Amount is not allowed")
