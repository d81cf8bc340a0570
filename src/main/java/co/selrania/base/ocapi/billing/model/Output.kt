/*
 * Serializable pair of optional SEPA mandate strings: a redirect key and a request id.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class Output(
    val sepaMandateRedirectKey: String? = null,
    val sepaMandateRequestId: String? = null,
)
