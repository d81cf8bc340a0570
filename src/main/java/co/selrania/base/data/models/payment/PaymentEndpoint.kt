/*
 * Describes a payment request target: URL, post body and headers, all optional.
 */
package co.selrania.base.data.models.payment

data class PaymentEndpoint(
    val url: String? = null,
    val postData: String? = null,
    val headers: Map<String, String>? = null
)
