/*
 * Holds two required strings, so kotlinx.serialization rejects input that lacks either key.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
data class DispatchMethodVo(
    val communicationMethod: String,
    val current: String,
)
