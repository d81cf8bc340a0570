/*
 * Holds HTML for a payment web view with its base URL.
 */
package co.selrania.base.data.models.payment

data class PaymentWebviewData(
    val baseUrl: String,
    val html: String,
)
