/*
 * Serializable remote-config model pairing per-method identification statuses with a message that
 * may be null.
 */
package co.selrania.base.repositories.remoteconfig.model

import kotlinx.serialization.Serializable

@Serializable
data class MOIdentification(
    val methods: MOIdentificationMethods,
    val message: String?
)
