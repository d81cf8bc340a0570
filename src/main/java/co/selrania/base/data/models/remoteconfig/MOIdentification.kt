/*
 * Serializable config pairing the identification methods' statuses with a message that may be
 * null.
 */
package co.selrania.base.data.models.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class MOIdentification(
    val methods: MOIdentificationMethods,
    val message: String?,
)
