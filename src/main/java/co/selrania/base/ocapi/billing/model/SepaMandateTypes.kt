/*
 * Wraps a nullable list of SepaMandateType records, which is null when the key is absent.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class SepaMandateTypes(
    val sepaMandateType: List<SepaMandateType>? = null,
)
