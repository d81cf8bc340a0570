/*
 * Serializable holder giving each of three identification methods its own required, non-null
 * status.
 */
package co.selrania.base.data.models.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class MOIdentificationMethods(
    val itsme: MOIdentificationMethodStatus,
    val onfido: MOIdentificationMethodStatus,
    val manual: MOIdentificationMethodStatus,
)
