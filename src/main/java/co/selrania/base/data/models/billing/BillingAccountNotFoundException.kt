package co.selrania.base.data.models.billing

/**
 * Exception thrown when the billing account is not found for a given MSISDN.
 */
object BillingAccountNotFoundException : InvoicePaymentException(
    message = "Billing account not found for the given MSISDN"
)
