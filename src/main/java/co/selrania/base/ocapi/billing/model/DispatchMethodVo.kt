/*
 * Holds two required strings, communicationMethod and current, serialized with
 * kotlinx.serialization.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class DispatchMethodVo(
    val communicationMethod: String,
    val current: String
)
