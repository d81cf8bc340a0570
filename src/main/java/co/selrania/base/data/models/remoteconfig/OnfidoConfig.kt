/*
 * Wraps a single certificate string in a kotlinx serializable data class.
 */
package co.selrania.base.data.models.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class OnfidoConfig(
    val certificate: String
)
