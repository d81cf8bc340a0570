package co.selrania.base.data.models.billing

/**
 * Exception thrown when attempting to perform a payment for a business customer.
 */
object BusinessPaymentException : InvoicePaymentException(
    message = "Can't pay for business customer"
)
