/*
 * Carries cli, keyword, language, message and receivedDate as serializable nullable strings
 * defaulting to null; receivedDate stays unparsed text.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class SmsInteractionVo (
    val cli: String? = null,
    val keyword: String? = null,
    val language: String? = null,
    val message: String? = null,
    val receivedDate: String? = null
)
