/*
 * Serializable holder for one Onfido certificate string, which has no default, so decoding fails
 * without it.
 */
package co.selrania.base.repositories.remoteconfig.model

import kotlinx.serialization.Serializable

@Serializable
data class OnfidoConfig(
    val certificate: String,
)
