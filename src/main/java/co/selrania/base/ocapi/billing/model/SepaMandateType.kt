/*
 * Serializable SEPA mandate type record whose fields all default to null, so keys missing from the
 * input still decode.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class SepaMandateType(
    val accountCategory: String? = null,
    val id: String? = null,
    val sepaMandateCreditorId: String? = null,
    val sepaMandateTypeId: String? = null,
)
