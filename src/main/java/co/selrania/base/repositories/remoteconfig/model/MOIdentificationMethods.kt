/*
 * One serializable status for each of three identification methods; the fields have no defaults,
 * so all three keys must be present when decoding.
 */
package co.selrania.base.repositories.remoteconfig.model

import kotlinx.serialization.Serializable

@Serializable
data class MOIdentificationMethods(
    val itsme: MOIdentificationMethodStatus,
    val onfido: MOIdentificationMethodStatus,
    val manual: MOIdentificationMethodStatus,
)
