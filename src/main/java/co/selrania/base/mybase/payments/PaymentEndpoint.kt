/*
 * Holds a URL, form body and header map, each optional, null by default.
 */
package co.selrania.base.mybase.payments

data class PaymentEndpoint(
    val url: String? = null,
    val postData: String? = null,
    val headers: Map<String, String>? = null
)
