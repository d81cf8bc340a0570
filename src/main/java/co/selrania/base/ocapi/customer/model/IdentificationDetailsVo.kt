/*
 * Holds three optional identity-document fields as a serializable value; each defaults to null, so
 * absent keys still decode.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class IdentificationDetailsVo(
    val countryOfIssuingOfDocument: String? = null,
    val documentType: String? = null,
    val identificationType: String? = null,
)
